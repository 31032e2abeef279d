package com.applovin.exoplayer2.j;

import java.util.Comparator;

import app.model.FileEntry;

/** {@link #f}: cleaner files by group (last change), oldest first. */
public final class l_2 implements Comparator {
    public static final l_2 f = new l_2();

    @Override
    public final int compare(Object x, Object y) {
        return ((FileEntry) x).group.compareTo(((FileEntry) y).group);
    }
}
