/*
 * A plain record: other code sets and reads these public fields directly, and size and date are
 * already display strings.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * An installed or saved app. selected is the add-game checkbox, read by Save.
 */
public class AppInfo {
    public String name;
    public String packageName;
    public Drawable icon;
    public String size;
    public String date;
    public boolean selected;
}
