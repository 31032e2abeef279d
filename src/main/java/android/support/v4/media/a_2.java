package android.support.v4.media;

import com.fentavio.sharkspace.gfx.GfxMainActivity;

import strings.Strings;

public class a_2 {
    /** Writes three entries into the region's main config file. */
    public static void d(long value1, GfxMainActivity act, String key1, long value2, String key2, long value3, String key3) {
        act.writeConfigEntry(key1, Strings.decode(value1));
        act.writeConfigEntry(key2, Strings.decode(value2));
        act.writeConfigEntry(key3, Strings.decode(value3));
    }
}
