/*
 * Runnable that attaches the activity's category adapter to a RecyclerView, so the assignment can
 * be posted to run later.
 */
package app.melmerel;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

public class SetAdapterRunnable implements Runnable {
    public final WCMainActivity activity;
    public final RecyclerView recyclerView;

    public SetAdapterRunnable(WCMainActivity wCMainActivity, RecyclerView recyclerView) {
        this.activity = wCMainActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // categoryAdapter is read when run executes, not at construction, so the adapter current
        // at that moment is used.
        recyclerView.setAdapter(activity.categoryAdapter);
    }
}
