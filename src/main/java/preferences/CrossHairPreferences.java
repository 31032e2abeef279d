/*
 * Opens the private "crosshair" preferences file and keeps one editor on it; writes made through
 * editor take effect only once a caller commits or applies them.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The crosshair settings, one file shared by the crosshair screen and the overlay service.
 */
public final class CrossHairPreferences {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public CrossHairPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("crosshair", Context.MODE_PRIVATE);
        // The one editor made here is shared by every write through this object.
        this.editor = sharedPreferences.edit();
    }
}
