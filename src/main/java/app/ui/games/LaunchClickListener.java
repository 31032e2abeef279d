/*
 * Handles the dialog's open button. It checks that the adapter's selected package is still
 * installed, then either starts the boost or re-enables the button and tells the user the app was
 * not found.
 */
package app.ui.games;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fentavio.sharkspace.R;

import app.listeners.BoosterActivity;
import app.toast.ToastHelper;

public final class LaunchClickListener implements View.OnClickListener {
    public final GameListAdapter adapter;
    public final RelativeLayout layout;
    public final ImageView closeIcon;
    public final ImageView deleteIcon;


    public LaunchClickListener(GameListAdapter gameListAdapter, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2) {
        this.adapter = gameListAdapter;
        this.layout = relativeLayout;
        this.closeIcon = imageView;
        this.deleteIcon = imageView2;
    }

    public final void onClick(View view) {
        String str = this.adapter.selectedPackage;
        boolean installed = true;
        try {
            // Only success matters here; a NameNotFoundException marks the package as not
            // installed.
            this.adapter.context.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            ((BoosterActivity) this.adapter.context).runOnUiThread(new InstalledAppsChecker(this.adapter, this.layout, this.closeIcon, this.deleteIcon));
            return;
        }
        this.layout.setClickable(true);
        ToastHelper.makeToast(this.adapter.context, R.string.app_not_found, Toast.LENGTH_LONG, true).show();
    }
}
