/*
 * Runs a two-panel game screen: a carousel of saved games and a two-column grid of installed apps
 * that the user can add. The two toggle methods open or close each panel with a circular reveal
 * and start a background task on every opening: SavedGamesTask writes the launcher apps found in
 * the "APP_SELECTED_PREF" string into SQLite and reads the saved rows back, and InstalledAppsTask
 * lists user-installed apps minus those already in that string. The toggles share two visibility
 * flags and close the other panel before changing their own. Saving appends the selected package
 * names to the preference string, then switches back to the saved list.
 */
package app.gamelist;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.ViewAnimator;
import app.settings.SwitcherFragment;
import app.ui.games.AppListAdapter;
import app.ui.games.GameListAdapter;
import app.carousel.CarouselScrollListener;
import app.database.AppListDatabaseHelper;
import app.model.AppInfo;
import app.prefs.PrefsHelper;
import app.animation.AnimationSequence;
import app.toast.ToastHelper;
import app.format.FormatUtils;

public class GameListFragment extends SwitcherFragment implements View.OnClickListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * The adapter is given this exact list, so SavedGamesTask refills it in place with
     * clear/addAll; being final keeps the adapter's reference valid.
     */
    public final List<AppInfo> savedGames = new ArrayList<>();
    public RecyclerView gameRecyclerView;
    public RecyclerView addAppRecycler;
    public GameListAdapter gameAdapter;
    public RelativeLayout loadingLayout;
    public RelativeLayout loadingHydraLayout;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public AppListDatabaseHelper databaseHelper;
    public RelativeLayout mainLayout;
    public RelativeLayout gameListContainer;
    public LinearLayout gameListContent;
    public RelativeLayout addGameContainer;
    public LinearLayout addGameContent;
    /**
     * The toggles read these flags to decide whether to open or close, and each one closes the
     * other panel first, which keeps both from being true at once.
     */
    public boolean gameListVisible = false;
    public boolean addGameVisible = false;
    /**
     * Written per package on the SavedGamesTask worker thread and read back straight away as that
     * package's install date.
     */
    public long firstInstallTime;
    /**
     * After InstalledAppsTask runs this is the same list object as allApps, with already-saved
     * packages removed; onClick reads each entry's selected flag from it. It is set to null when
     * the package manager returns no packages.
     */
    public List<AppInfo> installedApps = new ArrayList<>();
    public List<AppInfo> allApps = new ArrayList<>();
    /**
     * Package names split from the preference string; each InstalledAppsTask run clears and
     * refills it.
     */
    public final List<String> selectedPackages = new ArrayList<>();
    public TextView addGameTitle;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_greenshark_neon_fragment_game, container, false);
        gameRecyclerView = rootView.findViewById(R.id.game_recycler_view);
        ImageView addGameButton = rootView.findViewById(R.id.add_game_iv);
        ImageView saveGameButton = rootView.findViewById(R.id.save_game_iv);

        loadingLayout = rootView.findViewById(R.id.rl_loading);
        loadingHydraLayout = rootView.findViewById(R.id.rl_loading_hydra);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        emptyText = rootView.findViewById(R.id.empty_text);
        mainLayout = rootView.findViewById(R.id.game_layout_main);
        gameListContainer = rootView.findViewById(R.id.game_list_container);
        gameListContent = rootView.findViewById(R.id.game_list_content);
        addGameContainer = rootView.findViewById(R.id.add_game_container);
        addGameContent = rootView.findViewById(R.id.add_game_content);
        addAppRecycler = rootView.findViewById(R.id.add_app_rv);
        ImageView cancelButton = rootView.findViewById(R.id.cancel_btn);
        addGameTitle = rootView.findViewById(R.id.add_game_text_title);

        // The database helper is shared by both tasks; the adapter wraps savedGames, so it
        // reflects whatever SavedGamesTask puts there.
        databaseHelper = new AppListDatabaseHelper(getContext());
        gameAdapter = new GameListAdapter(getContext(), savedGames);

        // Entrance animation for the main layout: translation 50, 300 ms, starting from alpha 0,
        // run as a one-step sequence.
        ViewAnimator.Builder builder = ViewAnimator.forView(mainLayout);
        builder.translation = 50.0F;
        builder.duration = 300;
        builder.startAlpha = 0.0F;
        ViewAnimator viewAnimator = builder.build();
        AnimationSequence animationSequence = new AnimationSequence();
        animationSequence.add(viewAnimator);
        animationSequence.start();

        addGameButton.setOnClickListener(this);
        saveGameButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The reveal radius comes from mainLayout's width and height, which are 0 before the first
        // layout, so the game list is opened only after layout. The listener removes itself first
        // so later layout passes do not toggle the list again.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                toggleGameList();
            }
        });

        return rootView;
    }

    /**
     * Each opening starts a new InstalledAppsTask, so the grid is rebuilt every time the panel
     * appears.
     */
    public final void toggleAddGamePanel() {
        // Clears the empty message left by the other panel; the task started below shows it again
        // if its own list turns out empty.
        emptyLayout.setVisibility(View.GONE);
        if (gameListVisible) {
            toggleGameList();
        }
        if (!addGameVisible) {
            // The circle grows from the container's bottom-left corner to the diagonal of
            // mainLayout, so it covers the whole area from a corner; for a 1080x1920 layout the
            // end radius is (int) hypot = 2202.
            int cx = addGameContainer.getLeft();
            int cy = addGameContainer.getBottom();
            Animator animator = ViewAnimationUtils.createCircularReveal(addGameContent,
                    cx,
                    cy,
                    0,
                    (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight()));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The content becomes visible as the circle starts growing.
                    addGameContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            // Set at once, not at animation end, so a second tap during the reveal closes the
            // panel instead of opening it again.
            addGameVisible = true;
            new InstalledAppsTask().execute();
        } else {
            // Closing shrinks the circle from the container's larger side to 0; the content is set
            // GONE only when the shrink ends, so the animation stays visible.
            int cx = addGameContent.getLeft();
            int cy = addGameContent.getBottom();
            int initialRadius = Math.max(addGameContainer.getWidth(), addGameContainer.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(addGameContent, cx, cy, initialRadius, 0);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    addGameContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.start();
            addGameVisible = false;
        }
    }

    public final void toggleGameList() {
        // Same pattern as toggleAddGamePanel, applied to the saved-games panel.
        emptyLayout.setVisibility(View.GONE);
        if (addGameVisible) {
            toggleAddGamePanel();
        }
        if (!gameListVisible) {
            int cx = gameListContainer.getLeft();
            int cy = gameListContainer.getBottom();
            Animator animator = ViewAnimationUtils.createCircularReveal(gameListContent,
                    cx,
                    cy,
                    0,
                    (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight()));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    gameListContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            gameListVisible = true;
            // Every opening reloads the saved games, so rows saved from the add panel show up
            // here.
            new SavedGamesTask().execute();
        } else {
            int cx = gameListContent.getLeft();
            int cy = gameListContent.getBottom();
            int initialRadius = Math.max(gameListContainer.getWidth(), gameListContainer.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(gameListContent, cx, cy, initialRadius, 0);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    gameListContent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.start();
            gameListVisible = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel does not close the add panel directly: toggleGameList closes it as a side effect
        // while opening the saved list.
        if (id == R.id.add_game_iv) {
            toggleAddGamePanel();
        } else if (id == R.id.cancel_btn) {
            toggleGameList();
        } else if (id == R.id.save_game_iv) {
            // The new names are appended to the stored string, each followed by ';': stored "a;"
            // plus selected b and c gives "a;b;c;".
            String temp = PrefsHelper.getString("APP_SELECTED_PREF", "");
            int selectedCount = 0;
            for (int i = 0; i < installedApps.size(); i++) {
                if (installedApps.get(i).selected) {
                    selectedCount++;
                    temp += installedApps.get(i).packageName + ";";
                }
            }
            // The preference is written only if at least one app was selected; the saved list is
            // then opened, and its task reads the new string.
            if (selectedCount > 0 && selectedCount <= installedApps.size()) {
                PrefsHelper.putString("APP_SELECTED_PREF", temp);
                toggleGameList();
            } else {
                ToastHelper.makeToast(getContext(), R.string.no_app_selected, Toast.LENGTH_LONG, true).show();
            }
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly; onPreExecute and
     * onPostExecute run on the main thread and doInBackground on a worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class SavedGamesTask extends AsyncTask<Void, Void, Void> {
        // Taken on the main thread, as the fragment may be detached before doInBackground runs.
        public final Context context = getContext();
        /**
         * Holds the database result for onPostExecute, since the task's result type is Void.
         */
        public List<AppInfo> games;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingHydraLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // start read from settings
            String appSelectedPref = PrefsHelper.getString("APP_SELECTED_PREF", "");

            // get info app Installed
            PackageManager manager = context.getApplicationContext().getPackageManager();
            // Get all Apps in the Home Launcher
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            // Only apps with a launcher activity are scanned here.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // check + update data
            List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
            for (ResolveInfo ri : availableActivities) {
                // get package name
                String package_name = ri.activityInfo.packageName;
                // get package label
                String package_label = ri.loadLabel(manager).toString();
                // Entries with an empty package name or label are skipped and never written.
                if (!TextUtils.isEmpty(package_name) && !TextUtils.isEmpty(package_label)) {
                    // get size
                    long size = new File(ri.activityInfo.applicationInfo.publicSourceDir).length();
                    String str_size = FormatUtils.formatSize(size);

                    // On failure firstInstallTime stays 0 rather than the previous package's value.
                    firstInstallTime = 0;
                    try {
                        PackageInfo packageInfo = manager.getPackageInfo(package_name, 0);
                        // firstInstallTime is read by reflection as a public field of PackageInfo;
                        // a missing package or field is logged and leaves the value at 0.
                        Field field = PackageInfo.class.getField("firstInstallTime");
                        firstInstallTime = field.getLong(packageInfo);
                    } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                    // get install date
                    long date = firstInstallTime;
                    // The date is stored as the decimal millisecond count, not as a formatted
                    // date.
                    String str_date = date + "";

                    // Matches a whole entry of the ';'-joined pref string.
                    if ((";" + appSelectedPref).contains(";" + package_name + ";")) {
                        // update on database
                        SQLiteDatabase db = databaseHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("PackageName", package_name);
                        values.put("Name", package_label);
                        values.put("Size", str_size);
                        values.put("Date", str_date);
                        values.put("IdMode", 0);
                        db.replace("ListAppMainSqlite", null, values);
                        db.close();
                    }
                }
            }

            // add to list
            games = databaseHelper.getSavedGames();

            for (int x = 0; x < games.size(); x++) {
                AppInfo item = games.get(x);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // getContext() is null once the fragment is detached; the UI is then left alone.
            if (getContext() != null) {
                savedGames.clear();
                savedGames.addAll(games);
                // Checked after refilling savedGames, because the adapter counts that same list.
                if (gameAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_saved_game));
                }
                // The layout manager, adapter and scroll listener are set again on every load;
                // clearing the scroll listeners first stops repeated loads from stacking
                // CarouselScrollListener instances.
                final CarouselLayoutManager layoutManager = new CarouselLayoutManager(1, true);
                layoutManager.postLayoutListener = new CarouselZoomPostLayoutListener();
                layoutManager.requestLayout();
                gameRecyclerView.setLayoutManager(layoutManager);
                gameRecyclerView.setHasFixedSize(true);
                gameRecyclerView.setAdapter(gameAdapter);
                gameRecyclerView.clearOnScrollListeners();
                gameRecyclerView.addOnScrollListener(new CarouselScrollListener());

                loadingHydraLayout.setVisibility(View.GONE);
                // The add-panel title is hidden while the saved list is shown; InstalledAppsTask
                // shows it again.
                addGameTitle.setVisibility(View.INVISIBLE);
            }
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class InstalledAppsTask extends AsyncTask<Void, Void, Void> {
        public final Context context = getContext();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // A fresh list on each run, so entries removed last time through the installedApps
            // alias come back.
            allApps = new ArrayList<>();
            selectedPackages.clear();
            final PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            String myPackage = context.getPackageName();
            if (packages != null && !packages.isEmpty()) {
                for (int x = 0; x < packages.size(); x++) {
                    PackageInfo packageInfo = packages.get(x);
                    try {
                        // Flags come from a fresh getApplicationInfo lookup; a package removed
                        // during the scan throws NameNotFoundException and is only logged and
                        // skipped.
                        ApplicationInfo yourInfo = pm.getApplicationInfo(packageInfo.packageName, 0);
                        AppInfo appInfo = new AppInfo();
                        appInfo.name = packageInfo.applicationInfo.loadLabel(pm).toString();
                        appInfo.packageName = packageInfo.packageName;
                        appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
                        appInfo.size = FormatUtils.formatSize(new File(packageInfo.applicationInfo.publicSourceDir).length());
                        appInfo.date = "" + packageInfo.firstInstallTime;
                        // Only non-system apps are kept, and this app's own package is left out.
                        if ((yourInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            if (!myPackage.equals(appInfo.packageName)) {
                                allApps.add(appInfo);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                installedApps = allApps;
            } else {
                installedApps = null;
            }

            // String.split drops trailing empty strings, so "a;b;" gives ["a", "b"].
            String[] requests = PrefsHelper.getString("APP_SELECTED_PREF", "").split(";");
            Collections.addAll(selectedPackages, requests);
            // drop apps that are already saved
            for (int i = 0; i < selectedPackages.size(); i++) {
                for (int j = 0; j < installedApps.size(); j++) {
                    if (selectedPackages.get(i).equals(installedApps.get(j).packageName)) {
                        // Stepping j back makes the element that moved into slot j get checked
                        // too.
                        installedApps.remove(j);
                        j--;
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Skips all UI work if the fragment was detached while the task ran.
            if (getContext() != null) {
                AppListAdapter appListAdapter = new AppListAdapter(installedApps);
                super.onPostExecute(aVoid);
                if (appListAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_add_game));
                }

                // Apps are shown in a two-column grid, and the title becomes visible once the list
                // is ready.
                addAppRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                addAppRecycler.setAdapter(appListAdapter);
                loadingLayout.setVisibility(View.GONE);
                addGameTitle.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(aVoid);
        }
    }
}
