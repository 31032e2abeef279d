/*
 * Turns a numeric id into "s" followed by its decimal digits, so 42 gives "s42".
 */
package strings;

/**
 * The hidden strings are not decoded: each id gives a token made from it.
 */
public final class Strings {
    public static String decode(long id) {
        return "s" + id;
    }
}
