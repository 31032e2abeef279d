/*
 * Ties a document row's checkbox to its adapter item. The row's position is looked up when the
 * check changes, and the item's selected flag is set. The adapter's whole item list then goes to
 * the listener, which picks out the selected entries itself.
 */
package app.gallery;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/** Checkbox of a document row: stores the row's selection and reports the whole list. */
public final class DocCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.DocViewHolder holder;

    public DocCheckListener(MediaAdapter adapter, MediaAdapter.DocViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        int position = holder.getAdapterPosition();
        // A row being removed or waiting for its rebind has no position; its state is not stored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.items.get(position).selected = state;
        // With no listener, the flag is stored and nothing is reported.
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(button, adapter.items);
        }
    }
}
