/*
 * For kind 2, sets the target activity's folderAdapter on the given RecyclerView; any other kind
 * does nothing.
 */
package com.applovin.exoplayer2.d;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

/** Kind 2: shows the WhatsApp cleaner's folder tiles in the given grid. */
public final class FolderTilesRunnable implements Runnable {
    public final Object target;
    public final RecyclerView recyclerView;
    public final int kind;

    public FolderTilesRunnable(Object target, RecyclerView recyclerView, int kind) {
        this.target = target;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // target is cast only inside case 2, so for other kinds it may be any object without
        // failing.
        switch (kind) {
            case 2:
                recyclerView.setAdapter(((WCMainActivity) target).folderAdapter);
                break;
        }
    }
}
