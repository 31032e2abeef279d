package com.applovin.exoplayer2.a;

import androidx.appcompat.widget.d1_2;

/** Kind 5: shows the target activity's action bar again, through d1_2's kind 5. */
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
                new d1_2(target, kind).run();
                break;
        }
    }
}
