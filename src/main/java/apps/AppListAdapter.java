/*
 * Binds a list of AppInfo entries to RecyclerView rows. onCreateViewHolder inflates one row
 * layout, and Holder looks up its three views once per row. onBindViewHolder then fills them from
 * the entry at that position and attaches a DialogActionListener built from this adapter, the
 * entry and 1. The list is kept by reference, not copied, so changes to it appear only after the
 * adapter is notified or replaced.
 */
package apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;

import java.util.List;

import app.listeners.DialogActionListener;
import app.model.AppInfo;

/**
 * Rows of the app analyzer: icon, name and last use (date). A tap opens the app's system info
 * page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    public final Context context;
    public final List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row layout's params are resolved against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.aa_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.name);
        // date stays null for apps with no usage record, and setText then shows an empty field.
        holder.lastUsed.setText(app.date);
        // A fresh listener on every bind, so a recycled row never keeps the click target of the
        // entry it showed before.
        holder.itemView.setOnClickListener(new DialogActionListener(this, app, 1));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView lastUsed;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
            lastUsed = view.findViewById(R.id.app_last_used);
        }
    }
}
