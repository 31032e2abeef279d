/*
 * Raw Comparator that sorts FileEntry objects ascending by name through name's own compareTo. The
 * stateless INSTANCE can be shared between sorts.
 */
package app.files;

import app.model.FileEntry;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(final Object x, final Object y) {
        final FileEntry firstEntry = (FileEntry) x;
        final FileEntry secondEntry = (FileEntry) y;
        return firstEntry.name.compareTo(secondEntry.name);
    }
}
