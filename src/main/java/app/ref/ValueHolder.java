/*
 * A mutable, untyped box: a reader must cast value back to whatever type the writer stored.
 */
package app.ref;

/**
 * Holds one value for a listener to read later.
 */
public final class ValueHolder {
    public Object value;
}
