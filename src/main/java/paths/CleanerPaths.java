/*
 * Gathers the pairs of folders the cleaner scans, as constants built from the base folders of the
 * imported path class when this class loads. Media categories pair a folder with its "/Sent"
 * child; statuses pair the status folder with the download folder instead.
 */
package paths;

import cleaner.WhatsAppPaths;

/**
 * The two folders of each cleaner category: the first holds what was received, the second what was
 * sent (its "Sent" child). For statuses: WhatsApp's cache and the downloaded ones.
 */
public final class CleanerPaths {
    public static final String imagePath = WhatsAppPaths.imagesPath;
    /**
     * The base folder with "/Sent" appended, so a folder X gives X/Sent; the same rule is used for
     * every media category below.
     */
    public static final String imageSecondPath = imagePath + "/Sent";
    public static final String documentPath = WhatsAppPaths.documentsPath;
    public static final String documentSecondPath = documentPath + "/Sent";
    public static final String videoPath = WhatsAppPaths.videosPath;
    public static final String videoSecondPath = videoPath + "/Sent";
    public static final String audioPath = WhatsAppPaths.audioPath;
    public static final String audioSecondPath = audioPath + "/Sent";
    public static final String wallpaperPath = WhatsAppPaths.wallpapersPath;
    public static final String wallpaperSecondPath = wallpaperPath + "/Sent";
    public static final String gifPath = WhatsAppPaths.gifsPath;
    public static final String gifSecondPath = gifPath + "/Sent";
    /**
     * Statuses have no "Sent" child; their second folder is the download folder.
     */
    public static final String statusPath = WhatsAppPaths.statusPath;
    public static final String statusSecondPath = WhatsAppPaths.statusDownloadPath;
    /**
     * The status tab reads the same two folders as the status category.
     */
    public static final String statusTabPath = WhatsAppPaths.statusPath;
    public static final String statusTabSecondPath = WhatsAppPaths.statusDownloadPath;
}
