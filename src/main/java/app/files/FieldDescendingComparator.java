/*
 * Raw Comparator that sorts FileEntry objects by descending sortValue. It negates the ascending
 * comparison, so equal values still compare as zero. The stateless INSTANCE can be shared.
 */
package app.files;

import app.model.FileEntry;

import java.util.Comparator;

public final class FieldDescendingComparator implements Comparator {
    public static final FieldDescendingComparator INSTANCE = new FieldDescendingComparator();

    @Override
    public final int compare(final Object x, final Object y) {
        final FileEntry firstEntry = (FileEntry) x;
        final FileEntry secondEntry = (FileEntry) y;
        return -firstEntry.sortValue.compareTo(secondEntry.sortValue);
    }
}
