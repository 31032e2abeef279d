/*
 * Runs a screen with two panels that open and close with a circular reveal: a carousel of saved
 * games and a two-column grid of installed user apps that can be added. Toggling either panel
 * first closes the other if it is open, and each toggle flips its visibility flag at once. Opening
 * a panel starts its AsyncTask. InstalledAppsTask lists non-system packages and drops those named
 * in APP_SELECTED_PREF. SavedGamesTask writes the selected launcher apps into the database and
 * reloads the saved list. Both tasks show the loading view before they work and hide it after, but
 * only while the fragment is still attached.
 */
package app.games2;

import android.animation.Animator;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.animation.AnimationSequence;
import app.carousel.CarouselScrollListener;
import app.database.AppListDatabaseHelper;
import app.format.FormatUtils;
import app.listeners.NicknameGfxClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.SlideLayoutsRunnable;
import app.listeners.MiniGameClickListener;
import app.model.AppInfo;
import app.prefs.PrefsHelper;
import app.settings.SwitcherFragment;
import app.ui.games.AppListAdapter;
import app.ui.games.GameListAdapter;
import app.animation.ViewAnimator;

public class GameListFragment extends SwitcherFragment {
    public RecyclerView gameRecycler;
    /**
     * Final list shared with savedAdapter by reference, so it is only refilled in place, never
     * reassigned.
     */
    public final List<AppInfo> savedGames = new ArrayList<>();
    public RecyclerView addAppRecycler;
    public RelativeLayout loadingView, emptyContainer;
    public TextView emptyText;
    public RelativeLayout mainLayout, gameListContainer, gameListContent, addGameContainer;
    public LinearLayout addGameContent;
    public TextView addGameTitle;
    /**
     * Track which panel is open; each is set just after its animation starts, not when it ends, so
     * a second tap mid-animation reverses it.
     */
    public boolean gameListVisible = false, addGameVisible = false;
    /**
     * Reassigned from the background thread by InstalledAppsTask and then read on the main thread
     * in onPostExecute.
     */
    public List<AppInfo> installedApps = new ArrayList<>();
    /**
     * Rebuilt on every getInstalledApps call, and that same list object is returned into
     * installedApps, so removals there also change allApps.
     */
    public List<AppInfo> allApps = new ArrayList<>();
    public GameListAdapter savedAdapter;
    /**
     * Package names split from the preference; cleared and refilled on each InstalledAppsTask run.
     */
    public final List<String> selectedPackages = new ArrayList<>();
    public AppListDatabaseHelper dbHelper;
    /**
     * Scratch value reused per launcher entry in SavedGamesTask; it is reset to 0 before each
     * lookup.
     */
    public long installTime;
    /**
     * Used as the flags argument to package queries and as the zero result of the FLAG_SYSTEM bit
     * test.
     */
    public static final int NO_FLAG = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view, creates the database helper and the saved-games adapter, fades
        // mainLayout in, wires the three buttons, then defers opening the saved list until first
        // layout.
        View view = inflater.inflate(R.layout.theme_greenshark_shark_fragment_game, container, false);
        
        gameRecycler = view.findViewById(R.id.game_recycler_view);
        final ImageView addGameButton = view.findViewById(R.id.add_game_iv);
        final ImageView saveGameButton = view.findViewById(R.id.save_game_iv);
        final ImageView cancelButton = view.findViewById(R.id.cancel_btn);
        loadingView = view.findViewById(R.id.rl_loading);
        emptyContainer = view.findViewById(R.id.rl_empty);
        emptyText = view.findViewById(R.id.empty_text);
        mainLayout = view.findViewById(R.id.game_layout_main);
        gameListContainer = view.findViewById(R.id.game_list_container);
        gameListContent = view.findViewById(R.id.game_list_content);
        addGameContainer = view.findViewById(R.id.add_game_container);
        addGameContent = view.findViewById(R.id.add_game_content);
        addAppRecycler = view.findViewById(R.id.add_app_rv);
        addGameTitle = view.findViewById(R.id.add_game_text_title);

        dbHelper = new AppListDatabaseHelper(getActivity());
        savedAdapter = new GameListAdapter(getActivity(), savedGames);

        ViewAnimator.Builder builder = ViewAnimator.forView(mainLayout);
        builder.translation = 50.0F;
        builder.duration = 300;
        builder.startAlpha = 0.0F;
        ViewAnimator viewAnimator = builder.build();
        AnimationSequence animationSequence = new AnimationSequence();
        animationSequence.add(viewAnimator);
        animationSequence.start();

        // Each button gets a listener holding this fragment and a distinct code, 1, 2 or 3.
        addGameButton.setOnClickListener(new NicknameGfxClickListener(this, 1));

        saveGameButton.setOnClickListener(new MiniGameClickListener(this, 2));

        cancelButton.setOnClickListener(new MultiActionClickListener(this, 3));

        // Open the saved game list once the layout has its size
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes this run once; later layout passes would
                // otherwise toggle the list again.
                v.removeOnLayoutChangeListener(this);
                toggleGameList();
            }
        });

        return view;
    }

    /**
     * Opens or closes the add-game panel; when opening, the saved list is closed first so only one
     * panel shows.
     */
    public final void toggleAddGamePanel() {
        emptyContainer.setVisibility(View.GONE);
        if (gameListVisible) {
            toggleGameList();
        }
        Animator anim;
        int cx = addGameContainer.getLeft();
        int cy = addGameContainer.getBottom();

        if (!addGameVisible) {
            // The end radius is the diagonal of mainLayout, so the circle covers the whole layout
            // from a corner; for 1080 by 1920 it is hypot ≈ 2202.
            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            anim = ViewAnimationUtils.createCircularReveal(addGameContent, cx, cy, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The content is made visible when the reveal starts, so the growing circle
                    // has something to show.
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
            anim.start();
            addGameVisible = true;
            // Installed apps are reloaded every time the panel opens, not cached.
            new InstalledAppsTask().execute();
        } else {
            // Closing centres on the content's own bottom-left corner rather than the container's.
            cx = addGameContent.getLeft();
            cy = addGameContent.getBottom();
            // The start radius is the larger side, for example 1600 for a 1080 by 1600 container,
            // shrinking to 0.
            int initialRadius = Math.max(addGameContainer.getWidth(), addGameContainer.getHeight());
            anim = ViewAnimationUtils.createCircularReveal(addGameContent, cx, cy, initialRadius, 0);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The content is hidden only at the end, so the shrinking circle stays visible
                    // while it plays.
                    addGameContent.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
            addGameVisible = false;
        }
    }

    /**
     * Same as toggleAddGamePanel, but for the saved game list. Opening it also reloads the saved
     * games from the database.
     */
    public final void toggleGameList() {
        emptyContainer.setVisibility(View.GONE);
        if (addGameVisible) {
            toggleAddGamePanel();
        }
        Animator anim;
        int cx = gameListContainer.getLeft();
        int cy = gameListContainer.getBottom();

        if (!gameListVisible) {
            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            anim = ViewAnimationUtils.createCircularReveal(gameListContent, cx, cy, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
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
            anim.start();
            gameListVisible = true;
            // The saved games are reloaded from the database on every opening.
            new SavedGamesTask().execute();
        } else {
            cx = gameListContent.getLeft();
            cy = gameListContent.getBottom();
            int initialRadius = Math.max(gameListContainer.getWidth(), gameListContainer.getHeight());
            anim = ViewAnimationUtils.createCircularReveal(gameListContent, cx, cy, initialRadius, 0);
            anim.addListener(new Animator.AnimatorListener() {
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
            anim.start();
            gameListVisible = false;
        }
    }

    /**
     * Loads the add-game grid: doInBackground fills installedApps and removes saved packages, then
     * onPostExecute binds a two-column grid and hides the loading view.
     */
    public class InstalledAppsTask extends AsyncTask {
        // Taken on the main thread, as the fragment may be detached before doInBackground runs.
        public final Context context = getActivity();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Cleared here, so a repeated run does not keep entries from a previous preference
            // value.
            selectedPackages.clear();
            installedApps = getInstalledApps();
            String selectedPackageNames = PrefsHelper.getString("APP_SELECTED_PREF", "");
            // An empty preference splits into one empty string. An empty entry equals no package
            // name, so it hides nothing.
            String[] selectedString = selectedPackageNames.split(";");
            for (String s : selectedString) {
                selectedPackages.add(s);
            }
            // Hide apps that are already saved
            for (int i = 0; i < selectedPackages.size(); i++) {
                // Matches every installed app against every stored name, so the work grows with
                // both list sizes.
                for (int j = 0; j < installedApps.size(); j++) {
                    // A stored entry hides only the installed package of that exact name.
                    if (selectedPackages.get(i).equals(installedApps.get(j).packageName)) {
                        installedApps.remove(j);
                        // After a removal the next app shifts into slot j. Stepping back keeps it
                        // checked: removing index 0 from [a, b] moves b to 0, and without this
                        // step b would be skipped.
                        j--;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Views are only touched while getActivity() returns non-null.
            if (getActivity() != null) {
                // The adapter is built over the filtered installedApps list.
                AppListAdapter addAdapter = new AppListAdapter(installedApps);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                super.onPostExecute(result);
                // An empty grid shows the add-game empty message; the loading view is still hidden
                // below.
                if (addAdapter.getItemCount() == 0) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_add_game));
                }
                addAppRecycler.setLayoutManager(gridLayoutManager);
                addAppRecycler.setAdapter(addAdapter);

                loadingView.setVisibility(View.GONE);
                addGameTitle.setVisibility(View.VISIBLE);

                // Only under the default theme is SlideLayoutsRunnable posted with flag 0; as this
                // already runs on the main thread, runOnUiThread runs it at once.
                if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.DEFAULT_THEME) {
                    SharkMainActivity mainActivity = (SharkMainActivity) getActivity();
                    mainActivity.runOnUiThread(new SlideLayoutsRunnable(mainActivity, NO_FLAG));
                }
            }
            super.onPostExecute(result);
        }

        /**
         * Builds allApps from every installed package that has no FLAG_SYSTEM bit and is not this
         * app, each with its label, icon, APK size and first install time. Returns null when the
         * package list is null or empty.
         */
        private List<AppInfo> getInstalledApps() {
            final Context mContext = context;
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> packageList = pm.getInstalledPackages(NO_FLAG);
            String ownPackage = mContext.getPackageName();
            allApps = new ArrayList<>();
            if (packageList != null && !packageList.isEmpty()) {
                for (int i = 0; i < packageList.size(); i++) {
                    PackageInfo packageInfo = packageList.get(i);
                    try {
                        // Looks the package up again for its flags; if it was removed in between,
                        // NameNotFoundException is logged and that package skipped.
                        ApplicationInfo appInfo = pm.getApplicationInfo(packageInfo.packageName, 0);
                        AppInfo newInfo = new AppInfo();
                        newInfo.name = packageInfo.applicationInfo.loadLabel(pm).toString();
                        newInfo.packageName = packageInfo.packageName;
                        newInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
                        // Size is the byte length of the APK at publicSourceDir, formatted;
                        // File.length gives 0 if the file is missing.
                        newInfo.size = FormatUtils.formatSize(new File(packageInfo.applicationInfo.publicSourceDir).length());
                        // The date is kept as the decimal milliseconds string of firstInstallTime.
                        newInfo.date = packageInfo.firstInstallTime + "";
                        // Only user-installed apps, excluding this app
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == NO_FLAG && !ownPackage.equals(newInfo.packageName)) {
                            allApps.add(newInfo);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return allApps;
            }
            return null;
        }
    }

    /**
     * Refreshes the saved carousel: doInBackground writes each selected launcher app into
     * ListAppMainSqlite and then reads all saved games, and onPostExecute copies them into
     * savedGames and sets up the carousel.
     */
    public class SavedGamesTask extends AsyncTask {
        public final Context context = getActivity();
        public List<AppInfo> games;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            String selectedPackageNames = PrefsHelper.getString("APP_SELECTED_PREF", "");
            // Uses the application context's package manager for the launcher query and lookups.
            final PackageManager pm = context.getApplicationContext().getPackageManager();
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Returns one entry per launcher activity, so a package with several launcher
            // activities is handled once per activity.
            final List<ResolveInfo> list = pm.queryIntentActivities(intent, NO_FLAG);
            for (ResolveInfo info : list) {
                final String packageName = info.activityInfo.packageName;
                final String appName = info.loadLabel(pm).toString();
                // Entries with an empty package name or label are skipped entirely and never
                // stored.
                if(!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                    String ramSpace = FormatUtils.formatSize(new File(info.activityInfo.applicationInfo.publicSourceDir).length());
                    // firstInstallTime is read through its public field. If the lookup fails,
                    // installTime stays 0 rather than the previous app's value.
                    installTime = 0;
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(packageName, NO_FLAG);
                        Field field = PackageInfo.class.getField("firstInstallTime");
                        installTime = field.getLong(packageInfo);
                    } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    String installDate = installTime + "";
                    // Store the selected launcher apps as saved games
                    if ((";" + selectedPackageNames).contains(";" + packageName + ";")) {
                        // A writable database is opened and closed for each matching app.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("PackageName", packageName);
                        values.put("Name", appName);
                        values.put("Size", ramSpace);
                        values.put("Date", installDate);
                        values.put("IdMode", 0);
                        // replace inserts the row, or replaces a row that conflicts with it under
                        // the table's constraints.
                        db.replace("ListAppMainSqlite", null, values);
                        db.close();
                    }
                }
            }
            // Read after the writes, so apps stored in this run are included; the result is held
            // for onPostExecute.
            games = dbHelper.getSavedGames();
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            if (getActivity() != null) {
                // savedGames backs savedAdapter. It is cleared and refilled on the main thread so
                // it mirrors the database exactly.
                savedGames.clear();
                savedGames.addAll(games);
                // Checked after the refill, so the empty message shows only when the database held
                // no saved games.
                if (savedAdapter.getItemCount() == 0) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_saved_game));
                }
                CarouselLayoutManager layoutManager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL, true);
                layoutManager.postLayoutListener = new CarouselZoomPostLayoutListener();
                layoutManager.requestLayout();
                gameRecycler.setLayoutManager(layoutManager);
                gameRecycler.setHasFixedSize(true);
                gameRecycler.setAdapter(savedAdapter);
                // Old scroll listeners are cleared first, so repeated reloads do not stack
                // CarouselScrollListener instances.
                gameRecycler.clearOnScrollListeners();
                gameRecycler.addOnScrollListener(new CarouselScrollListener());

                loadingView.setVisibility(View.GONE);
                // The add-game title is hidden here and shown again when the add panel finishes
                // loading.
                addGameTitle.setVisibility(View.INVISIBLE);
            }
            super.onPostExecute(result);
        }
    }

}
