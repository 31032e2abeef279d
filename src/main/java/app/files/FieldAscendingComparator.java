/*
 * Raw Comparator that sorts FileEntry objects by ascending sortValue. It holds no state, so the
 * single INSTANCE can be shared. Arguments that are not FileEntry fail the cast.
 */
package app.files;

import app.model.FileEntry;

import java.util.Comparator;

public final class FieldAscendingComparator implements Comparator {
    public static final FieldAscendingComparator INSTANCE = new FieldAscendingComparator();

    @Override
    public final int compare(final Object x, final Object y) {
        final FileEntry firstEntry = (FileEntry) x;
        final FileEntry secondEntry = (FileEntry) y;
        return firstEntry.sortValue.compareTo(secondEntry.sortValue);
    }
}
