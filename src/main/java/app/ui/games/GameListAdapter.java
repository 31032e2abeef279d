/*
 * Binds the user's game list into themed rows and owns the state that the per-game dialog flow
 * shares. The theme preference decides both the row layout inflated in onCreateViewHolder and the
 * frame and background images loaded in onBindViewHolder. Five known game packages get fixed
 * artwork instead of their installed icon. Each bound row gets a GameClickListener, which writes
 * selectedPosition, selectedPackage and dialog here. LaunchClickListener and InstalledAppsChecker
 * then read them, and InstalledAppsChecker also writes installedCount and casts context to the
 * activity that starts the boost.
 */
package app.ui.games;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.model.AppInfo;
import app.prefs.PrefsHelper;

public class GameListAdapter extends RecyclerView.Adapter {
    /**
     * Must be the hosting BoosterActivity, since InstalledAppsChecker and LaunchClickListener cast
     * it to one; it is also used to load images and read package info.
     */
    public final Context context;
    /**
     * The dialog of the most recent tap, set by GameClickListener and handed to the activity when
     * a boost starts.
     */
    public Dialog dialog;
    /**
     * Recomputed by InstalledAppsChecker each time a launch goes ahead.
     */
    public int installedCount = 0;
    /**
     * The holder created most recently by onCreateViewHolder, overwritten on every call.
     */
    public GameViewHolder lastHolder;
    /**
     * The package of the last tapped row; LaunchClickListener checks this one and the boost
     * targets it.
     */
    public String selectedPackage;
    public int selectedPosition;
    public final List<AppInfo> apps;

    public GameListAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        this.apps = list;
    }

    public int getItemCount() {
        return apps.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GameViewHolder gameViewHolder = (GameViewHolder) viewHolder;
        // Prefs are initialised with this context before any theme read.
        PrefsHelper.init(this.context);
        AppInfo appInfo = apps.get(i);
        gameViewHolder.title.setText(appInfo.name);
        PrefsHelper.init(this.context);
        // Mystic rows load only a background and leave the frame view untouched. The first read
        // defaults to MYSTIC_THEME, so an unset preference lands here.
        if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.MYSTIC_THEME) {
            Glide.with(this.context).load(R.drawable.mystic_bg).into(gameViewHolder.background);
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.NEON_THEME) {
            Glide.with(this.context).load(R.drawable.neon_game_row).into(gameViewHolder.frame);
            ((RequestBuilder) Glide.with(this.context).load(R.drawable.neon_bg_row).centerCrop()).into(gameViewHolder.background);
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.SHARK_THEME) {
            Glide.with(this.context).load(R.drawable.greenshark_frame).into(gameViewHolder.frame);
            Glide.with(this.context).load(R.drawable.greenshark_main_background).into(gameViewHolder.background);
        } else {
            Glide.with(this.context).load(R.drawable.greenshark_frame).into(gameViewHolder.frame);
            Glide.with(this.context).load(R.drawable.greenshark_main_background).into(gameViewHolder.background);
        }
        try {
            // Known games override the themed background just loaded, since a second Glide load
            // into the same view replaces the first.
            if (appInfo.packageName.equals("com.tencent.ig")) {
                ((RequestBuilder) Glide.with(this.context).load(R.drawable.pubg_image).centerCrop()).into(gameViewHolder.background);
                Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
            } else if (appInfo.packageName.equals("com.miHoYo.GenshinImpact")) {
                ((RequestBuilder) Glide.with(this.context).load(R.drawable.genshin_impact_image).centerCrop()).into(gameViewHolder.background);
                Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
            } else if (appInfo.packageName.equals("com.dts.freefireth")) {
                ((RequestBuilder) Glide.with(this.context).load(R.drawable.ff_image).centerCrop()).into(gameViewHolder.background);
                Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
            } else if (appInfo.packageName.equals("com.mobile.legends")) {
                ((RequestBuilder) Glide.with(this.context).load(R.drawable.ml_image).centerCrop()).into(gameViewHolder.background);
                Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
            } else if (appInfo.packageName.equals("com.activision.callofduty.shooter")) {
                ((RequestBuilder) Glide.with(this.context).load(R.drawable.cod_image).centerCrop()).into(gameViewHolder.background);
                Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
            } else {
                // The lookup throws for a package that is no longer installed. The row then gets
                // the empty icon, not a recycled row's, and the click listener below is still
                // attached.
                Glide.with(this.context).load(this.context.getPackageManager().getApplicationIcon(appInfo.packageName)).into(gameViewHolder.gameIcon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Glide.with(this.context).load(R.drawable.empty_app_icon).into(gameViewHolder.gameIcon);
        }
        // Position and AppInfo are captured now, so the listener refers to this bind even after
        // the holder is reused.
        gameViewHolder.clickArea.setOnClickListener(new GameClickListener(this, i, appInfo));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PrefsHelper.init(this.context);
        // The theme choice matches onBindViewHolder, so the inflated row matches the images loaded
        // into it; shark and unknown themes share one layout.
        if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.MYSTIC_THEME) {
            this.lastHolder = new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_greeenshark_mystic_game_row, viewGroup, false));
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.NEON_THEME) {
            this.lastHolder = new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_greeenshark_neon_game_row, viewGroup, false));
        } else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.SHARK_THEME) {
            this.lastHolder = new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_greeenshark_shark_game_row, viewGroup, false));
        } else {
            this.lastHolder = new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_greeenshark_shark_game_row, viewGroup, false));
        }
        return this.lastHolder;
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout clickArea;
        public final ImageView background;
        public final ImageView frame;
        public final ImageView gameIcon;
        public final TextView title;

        /**
         * All three row layouts must define these ids, since any of them may be inflated here.
         */
        public GameViewHolder(View view) {
            super(view);
            this.gameIcon = (ImageView) view.findViewById(R.id.imgIconAppMain);
            this.title = (TextView) view.findViewById(R.id.txtNameGameMain);
            this.clickArea = (RelativeLayout) view.findViewById(R.id.rl_game_clicked);
            this.background = (ImageView) view.findViewById(R.id.image_backgroud);
            this.frame = (ImageView) view.findViewById(R.id.frame_backgroud);
        }
    }
}
