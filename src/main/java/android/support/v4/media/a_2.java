package android.support.v4.media;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** c logs a failed read of the impression store; d writes three GFX config entries. */
public final class a_2 implements Consumer<Throwable> {
    public static final a_2 c = new a_2();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Impression store read fail: " + error.getMessage());
    }
}
