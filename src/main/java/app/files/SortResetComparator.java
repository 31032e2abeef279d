/*
 * Sorts FileEntry objects by group from highest to lowest. As a side effect of every comparison,
 * it clears sortReset on the fragment reached through the owning FileSortHolder.
 */
package app.files;

import app.model.FileEntry;

import java.util.Comparator;

public final class SortResetComparator implements Comparator {
    public final CleanerFragment.FileSortHolder owner;

    @Override
    public final int compare(Object x, Object y) {
        CleanerFragment.FileSortHolder holder = this.owner;
        FileEntry firstEntry = (FileEntry) x;
        FileEntry secondEntry = (FileEntry) y;
        // Runs on each comparison, so any sort that compares at least one pair clears the flag.
        // fragment.get() must be non-null here.
        holder.fragment.get().sortReset = false;
        return -(firstEntry.group.compareTo(secondEntry.group));
    }

    public SortResetComparator(CleanerFragment.FileSortHolder owner) {
        this.owner = owner;
    }
}
