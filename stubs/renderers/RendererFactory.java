// Stand-in for the colour picker's renderer factory (QuadFlask colorpicker, served by no registry).
package renderers;

import colorrenderer.ColorRenderer;

public class RendererFactory {

    /** Wheel type 0 is the flower wheel; any other is the evenly dotted circle. */
    public static ColorRenderer createRenderer(int wheelType) {
        return new ColorRenderer(wheelType == 0);
    }
}
