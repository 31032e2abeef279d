/*
 * A stateless comparator shared through INSTANCE that orders FileEntry objects by the natural
 * order of their group field; a null group in the first argument throws.
 */
package com.applovin.exoplayer2.j;

import java.util.Comparator;

import app.model.FileEntry;

/** Cleaner files by group (last change), oldest first. */
public final class GroupAscendingComparator implements Comparator {
    public static final GroupAscendingComparator INSTANCE = new GroupAscendingComparator();

    @Override
    public final int compare(Object x, Object y) {
        return ((FileEntry) x).group.compareTo(((FileEntry) y).group);
    }
}
