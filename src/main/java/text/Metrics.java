/*
 * An immutable name with a float width and height; the constructor takes width before height.
 */
package text;

public class Metrics {
    public final String name;
    public final float height;
    public final float width;
    public Metrics(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
