package models;

/**
 * One row of the WhatsApp cleaner home screen: a media folder, its size text (null until measured)
 * and the icon and colour resources it is shown with.
 */
public class StorageItem {
    public final String title;
    public final String sizeText;
    public final String path;
    public final int icon;
    public final int color;

    public StorageItem(String title, String sizeText, String path, int icon, int color) {
        this.title = title;
        this.sizeText = sizeText;
        this.path = path;
        this.icon = icon;
        this.color = color;
    }
}
