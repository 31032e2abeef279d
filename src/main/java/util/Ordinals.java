/*
 * Shifts the zero-based ordinal up by one, so the first constant matches position 1.
 */
package util;

/** Compares an enum constant with a 1-based position in its enum. */
public final class Ordinals {
    public static boolean equal(Enum<?> value, int position) {
        return value.ordinal() + 1 == position;
    }
}
