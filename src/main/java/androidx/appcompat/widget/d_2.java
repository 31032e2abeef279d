package androidx.appcompat.widget;

/** Outlined helper: one step of a 31-based hash, (hash + s.hashCode()) * factor. */
public final class d_2 {
    public static int c(String s, int hash, int factor) {
        return (hash + s.hashCode()) * factor;
    }
}
