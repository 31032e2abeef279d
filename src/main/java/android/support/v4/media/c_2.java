package android.support.v4.media;

/** Outlined helper: a StringBuilder that starts with the given text. */
public final class c_2 {
    public static StringBuilder c(String start) {
        return new StringBuilder(start);
    }
}
