/*
 * Opens the per-game dialog when a row in GameListAdapter is tapped. It first records the tapped
 * position and package on the adapter and stores the new dialog there too, because
 * LaunchClickListener and InstalledAppsChecker later read those adapter fields rather than getting
 * them passed in. It then fills the dialog's background and icon to match the theme and the game,
 * wires the open, delete and close controls, and shows the dialog.
 */
package app.ui.games;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.MultiActionClickListener;
import app.listeners.StoreNavigationListener;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.AppInfo;
import app.prefs.PrefsHelper;

public final class GameClickListener implements View.OnClickListener {
    public final GameListAdapter adapter;
    public final AppInfo app;
    /**
     * The adapter position this listener was built for; it is copied into selectedPosition on each
     * tap.
     */
    public final int position;

    public GameClickListener(GameListAdapter gameListAdapter, int i, AppInfo appInfo) {
        this.adapter = gameListAdapter;
        this.position = i;
        this.app = appInfo;
    }

    public final void onClick(View view) {
        String str = "com.tencent.ig";
        this.adapter.selectedPosition = this.position;
        this.adapter.selectedPackage = this.app.packageName;
        // A new dialog is built on every tap and replaces the adapter's reference to any earlier
        // one.
        this.adapter.dialog = new Dialog(this.adapter.context);
        this.adapter.dialog.setContentView(R.layout.greenshark_dialog_game_clicked);
        ImageView imageView = (ImageView) this.adapter.dialog.findViewById(R.id.game_icon);
        ImageView imageView2 = (ImageView) this.adapter.dialog.findViewById(R.id.game_icon_background);
        ImageView imageView3 = (ImageView) this.adapter.dialog.findViewById(R.id.delete_icon);
        ImageView imageView4 = (ImageView) this.adapter.dialog.findViewById(R.id.close_icon);
        RelativeLayout relativeLayout = (RelativeLayout) this.adapter.dialog.findViewById(R.id.open_game_btn);
        // The theme picks the base background. The first read defaults to MYSTIC_THEME, so an
        // unset preference takes the mystic branch; shark and any unknown theme share the same
        // image.
        if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.MYSTIC_THEME) {
            Glide.with(this.adapter.context).load(R.drawable.mystic_bg).into(imageView2);
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.NEON_THEME) {
            Glide.with(this.adapter.context).load(R.drawable.neon_bg_row).into(imageView2);
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.SHARK_THEME) {
            Glide.with(this.adapter.context).load(R.drawable.greenshark_main_background).into(imageView2);
        } else {
            Glide.with(this.adapter.context).load(R.drawable.greenshark_main_background).into(imageView2);
        }
        try {
            // For five known packages the background is replaced with game artwork, since Glide
            // cancels the earlier request on the same view, and the icon gets empty_app_icon. Any
            // other package gets its installed icon.
            if (this.app.packageName.equals(str)) {
                ((RequestBuilder) Glide.with(this.adapter.context).load(R.drawable.pubg_image).centerCrop()).into(imageView2);
                Glide.with(this.adapter.context).load(R.drawable.empty_app_icon).into(imageView);
            } else if (this.app.packageName.equals("com.miHoYo.GenshinImpact")) {
                ((RequestBuilder) Glide.with(this.adapter.context).load(R.drawable.genshin_impact_image).centerCrop()).into(imageView2);
                Glide.with(this.adapter.context).load(R.drawable.empty_app_icon).into(imageView);
            } else if (this.app.packageName.equals("com.dts.freefireth")) {
                ((RequestBuilder) Glide.with(this.adapter.context).load(R.drawable.ff_image).centerCrop()).into(imageView2);
                Glide.with(this.adapter.context).load(R.drawable.empty_app_icon).into(imageView);
            } else if (this.app.packageName.equals("com.mobile.legends")) {
                ((RequestBuilder) Glide.with(this.adapter.context).load(R.drawable.ml_image).centerCrop()).into(imageView2);
                Glide.with(this.adapter.context).load(R.drawable.empty_app_icon).into(imageView);
            } else if (this.app.packageName.equals("com.activision.callofduty.shooter")) {
                ((RequestBuilder) Glide.with(this.adapter.context).load(R.drawable.cod_image).centerCrop()).into(imageView2);
                Glide.with(this.adapter.context).load(R.drawable.empty_app_icon).into(imageView);
            } else {
                Glide.with(this.adapter.context).load(this.adapter.context.getPackageManager().getApplicationIcon(this.app.packageName)).into(imageView);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // closeIcon and deleteIcon are passed along so the launch path can disable them while the
        // boost runs.
        relativeLayout.setOnClickListener(new LaunchClickListener(this.adapter, relativeLayout, imageView4, imageView3));
        this.adapter.dialog.show();
        // Once shown, the dialog is not dismissed by back or an outside touch.
        this.adapter.dialog.setCancelable(false);
        imageView3.setOnClickListener(new MultiActionClickListener(this.adapter, 2));
        imageView4.setOnClickListener(new StoreNavigationListener(this.adapter, 2));
    }
}
