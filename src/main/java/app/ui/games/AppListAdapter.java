/*
 * Shows a list of apps as rows of icon, name and checkbox, and lets the user tick entries in place
 * on the AppInfo objects it was given. Each bind stores the row's position in the checkbox tag.
 * CheckClickListener reads that tag back on a tap, flips the selected flag and refreshes the whole
 * list so every checkbox shows the new state.
 */
package app.ui.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;

import java.util.List;

import app.model.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself is held, and selection changes are written straight into its
     * objects.
     */
    public List<AppInfo> apps;

    public AppListAdapter(List<AppInfo> apps) {
        this.apps = apps;
    }

    public int getItemCount() {
        return apps.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        AppInfo appInfo = apps.get(i);
        appViewHolder.title.setText(appInfo.name);
        appViewHolder.icon.setImageDrawable(appInfo.icon);
        appViewHolder.checkBox.setChecked(appInfo.selected);
        // A new listener is made on each bind; the tag set next tells it which position it belongs
        // to.
        appViewHolder.checkBox.setOnClickListener(new CheckClickListener(this));
        appViewHolder.checkBox.setTag(i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.greenshark_item_add_app, viewGroup, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView icon;
        public final TextView title;

        public AppViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txtNameGame);
            this.icon = (ImageView) view.findViewById(R.id.imgIconApp);
            this.checkBox = (CheckBox) view.findViewById(R.id.cbCheckApp);
        }
    }

    public class CheckClickListener implements View.OnClickListener {
        public final AppListAdapter adapter;

        public CheckClickListener(AppListAdapter appListAdapter) {
            this.adapter = appListAdapter;
        }

        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag != null && (tag instanceof Integer)) {
                int intValue = ((Integer) tag).intValue();
                // A tag outside the list's bounds is ignored, so such a tap does nothing.
                if (intValue >= 0 && intValue < this.adapter.apps.size()) {
                    AppInfo appInfo = this.adapter.apps != null ? this.adapter.apps.get(intValue) : null;
                    if (appInfo != null) {
                        // toggle every entry with the same package
                        for (int i = 0; i < this.adapter.apps.size(); i++) {
                            if (this.adapter.apps.get(i).packageName.equals(appInfo.packageName)) {
                                this.adapter.apps.get(i).selected = !this.adapter.apps.get(i).selected;
                            }
                        }
                        // For example, with the same package at positions 0 and 3, tapping row 0
                        // flips both flags, and this refresh rebinds row 3 so its checkbox
                        // matches.
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
