package android.support.v4.media;

import android.util.Log;

import com.fentavio.sharkspace.gfx.GfxMainActivity;

import io.reactivex.functions.Consumer;

import strings.Strings;

/** c logs a failed read of the impression store; d writes three GFX config entries. */
public final class a_2 implements Consumer<Throwable> {
    public static final a_2 c = new a_2();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Impression store read fail: " + error.getMessage());
    }

    /** Writes three entries into the region's main config file. */
    public static void d(long value1, GfxMainActivity act, String key1, long value2, String key2, long value3, String key3) {
        act.writeConfigEntry(key1, Strings.decode(value1));
        act.writeConfigEntry(key2, Strings.decode(value2));
        act.writeConfigEntry(key3, Strings.decode(value3));
    }
}
