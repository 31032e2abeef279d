/*
 * Starts a boost for the package selected in GameListAdapter, after first counting installed
 * non-system apps into the adapter. It makes the dialog's launch control and both icons
 * unclickable before the boost starts. It then passes the selected package and dialog to the
 * BoosterActivity, starts its BoostTask and posts the boosting toast.
 */
package app.ui.games;

import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.BoosterActivity;
import app.listeners.BoostingToastRunnable;

public final class InstalledAppsChecker implements Runnable {
    public final GameListAdapter adapter;
    public final RelativeLayout layout;
    public final ImageView closeIcon;
    public final ImageView deleteIcon;

    public InstalledAppsChecker(GameListAdapter gameListAdapter, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2) {
        this.adapter = gameListAdapter;
        this.layout = relativeLayout;
        this.closeIcon = imageView;
        this.deleteIcon = imageView2;
    }

    public final void run() {
        // The count is reset first, so repeated launches do not add to an earlier count.
        this.adapter.installedCount = 0;
        for (ApplicationInfo applicationInfo : this.adapter.context.getPackageManager().getInstalledApplications(0)) {
            // count only non-system apps
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !applicationInfo.packageName.equals("mypackage")) {
                this.adapter.installedCount = this.adapter.installedCount + 1;
                Log.d("!1212", "" + this.adapter.installedCount);
            }
        }
        this.layout.setClickable(false);
        this.closeIcon.setClickable(false);
        this.deleteIcon.setClickable(false);
        // This cast holds only when the adapter was built with a BoosterActivity as its context.
        BoosterActivity boosterActivity = (BoosterActivity) this.adapter.context;
        boosterActivity.targetPackage = this.adapter.selectedPackage;
        boosterActivity.gameDialog = this.adapter.dialog;
        boosterActivity.new BoostTask(boosterActivity).execute(new Void[0]);
        boosterActivity.runOnUiThread(new BoostingToastRunnable(boosterActivity));
    }
}
