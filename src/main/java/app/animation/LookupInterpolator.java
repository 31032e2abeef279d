/*
 * Maps an animation fraction to an output value by linear interpolation over a table of samples
 * spaced evenly from 0 to 1. Subclasses pass the table in.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(final float[] values) {
        this.values = values;
        // The table must hold at least two values, since step divides by length minus one.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(final float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 values and input 0.6, position is min(2, 3) = 2 and factor is (0.6 - 0.5) / 0.25
        // = 0.4. The min keeps position + 1 inside the table.
        final int position = Math.min((int) ((values.length - 1) * input), values.length - 2);
        final float factor = (input - position * step) / step;
        final float lowerValue = values[position];
        final float upperValue = values[position + 1];
        // Linear interpolation between the two neighbouring table values.
        return lowerValue + (upperValue - lowerValue) * factor;
    }
}
