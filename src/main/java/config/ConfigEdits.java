package config;

import com.fentavio.sharkspace.gfx.GfxMainActivity;

import strings.Strings;

public final class ConfigEdits {
    /** Replaces three values in the region's secondary config file. */
    public static void replaceThree(long value1, GfxMainActivity act, String key1, long value2, String key2, long value3, String key3) {
        act.replaceConfigValue(key1, Strings.decode(value1));
        act.replaceConfigValue(key2, Strings.decode(value2));
        act.replaceConfigValue(key3, Strings.decode(value3));
    }

    /** Writes three entries into the region's main config file. */
    public static void writeThree(long value1, GfxMainActivity act, String key1, long value2, String key2, long value3, String key3) {
        act.writeConfigEntry(key1, Strings.decode(value1));
        act.writeConfigEntry(key2, Strings.decode(value2));
        act.writeConfigEntry(key3, Strings.decode(value3));
    }
}
