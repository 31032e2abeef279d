package com.applovin.exoplayer2.a;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Kind 5: shows the target activity's action bar again. */
public final class r0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public r0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ActionBar actionBar = ((AppCompatActivity) target).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                break;
        }
    }
}
