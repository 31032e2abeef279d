package app.gallery;

import android.widget.CompoundButton;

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
        adapter.items.get(holder.getAdapterPosition()).selected = state;
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(button, adapter.items);
        }
    }
}
