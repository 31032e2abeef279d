/*
 * Turns byte counts into short size text.
 */
package app.format;

import java.util.Locale;

public final class FormatUtils {
    public static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** A byte count as text, such as "512 B" or "1.5 MB". */
    public static String formatSize(long bytes) {
        float size = bytes;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB: 1536 gives "1.5 KB",
        // and anything larger than that stays in GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print without decimals, all other units with one.
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", size, UNITS[unit]);
    }
}
