package com.applovin.exoplayer2.ui;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import cleaner.CleanerTask;

/**
 * Former lambda: the cache cleaner's worker, run on a thread of its own. Kind 2 cleans, any other
 * kind only analyzes.
 */
public final class o_2 implements Runnable {

    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new CleanerTask((MainActivity) target, kind == 2).run();
    }
}
