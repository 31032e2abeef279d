/*
 * String constants for a messaging app's media folders, all computed once when the class loads
 * from the external storage root, so they never reflect a later change of that root.
 */
package cleaner;

import android.os.Environment;

/** WhatsApp's media folders on external storage, spelled as File.getPath() gives them. */
public final class WhatsAppPaths {
    /**
     * Concatenating a File with a String uses File.toString(), which is its path, so MEDIA starts
     * with the storage root's path.
     */
    private static final String MEDIA = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media";

    public static final String imagesPath = MEDIA + "/WhatsApp Images";
    public static final String documentsPath = MEDIA + "/WhatsApp Documents";
    public static final String videosPath = MEDIA + "/WhatsApp Video";
    public static final String audioPath = MEDIA + "/WhatsApp Audio";
    public static final String voiceNotesPath = MEDIA + "/WhatsApp Voice Notes";
    public static final String wallpapersPath = MEDIA + "/WallPaper";
    public static final String gifsPath = MEDIA + "/WhatsApp Animated Gifs";
    /** WhatsApp's own copies of the statuses seen. */
    public static final String statusPath = MEDIA + "/.Statuses";
    /** The folder the cleaner's scan creates for saved statuses. */
    public static final String statusDownloadPath = MEDIA + "/.Status Download";
}
