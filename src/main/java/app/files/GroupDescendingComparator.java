/*
 * Raw Comparator that sorts FileEntry objects by group from highest to lowest by negating group's
 * natural compareTo. The stateless INSTANCE can be shared.
 */
package app.files;

import app.model.FileEntry;

import java.util.Comparator;

public final class GroupDescendingComparator implements Comparator {
    public static final GroupDescendingComparator INSTANCE = new GroupDescendingComparator();

    @Override
    public final int compare(final Object x, final Object y) {
        final FileEntry firstEntry = (FileEntry) x;
        final FileEntry secondEntry = (FileEntry) y;
        return -firstEntry.group.compareTo(secondEntry.group);
    }
}
