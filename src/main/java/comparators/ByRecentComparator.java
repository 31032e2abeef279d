package comparators;

import java.util.Comparator;

import app.model.FileEntry;

/** Cleaner files by group (last change), most recent first. */
public final class ByRecentComparator implements Comparator {
    public static final ByRecentComparator INSTANCE = new ByRecentComparator();

    @Override
    public final int compare(Object x, Object y) {
        return -((FileEntry) x).group.compareTo(((FileEntry) y).group);
    }
}
