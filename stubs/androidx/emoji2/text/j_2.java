// Stand-in for the emoji2-internal type whose c() a runnable merged into app.cache.ui.MainActivityResetTask calls; nothing in the app creates one.
package androidx.emoji2.text;

public final class j_2 {

    public interface b_2 {
        void c();
    }
}
