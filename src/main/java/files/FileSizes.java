package files;

import java.io.File;

public final class FileSizes {
    /** Bytes in a file, or in everything under a folder; 0 for what doesn't exist. */
    public static long measure(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += measure(child);
        return size;
    }
}
