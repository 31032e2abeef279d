package androidx.emoji2.text;

import com.fentavio.sharkspace.whatappCleaner.tabs.TabLayoutActivity;

/** Kind 3: hides the cleaner tab screen's system UI. */
public final class k_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((TabLayoutActivity) target).hideSystemUi();
                break;
        }
    }
}
