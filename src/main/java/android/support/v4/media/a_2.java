package android.support.v4.media;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Former lambdas; c logs a failed read of the impression store; b is an outlined string join. */
public final class a_2 implements Consumer<Throwable> {
    public static final a_2 c = new a_2();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Impression store read fail: " + error.getMessage());
    }

    public static String b(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
