/*
 * Shows two panels in one screen, a carousel of saved games and a grid for picking installed apps,
 * and swaps between them with circular reveal animations. toggleGameList and toggleAddGamePanel
 * each close the other panel before acting, so at most one of the two visibility flags is true,
 * and opening a panel starts its AsyncTask. The add panel lists user-installed apps that are not
 * yet chosen; save appends the ticked package names to the APP_SELECTED_PREF string as "name;"
 * entries. Opening the list then writes every launcher app named in that string into the
 * ListAppMainSqlite table and shows the table's rows through gameAdapter.
 */
package app.games;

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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;
import app.settings.SwitcherFragment;
import app.ui.games.AppListAdapter;
import app.ui.games.GameListAdapter;
import app.database.AppListDatabaseHelper;
import app.format.FormatUtils;
import app.model.AppInfo;
import app.prefs.PrefsHelper;
import app.carousel.CarouselScrollListener;
import app.toast.ToastHelper;

/**
 * Registered as the click listener for the show, save and cancel buttons; onClick dispatches on
 * the view id.
 */
public class GameListFragment extends SwitcherFragment implements View.OnClickListener {

    //===============Const=================
    public static final int ZERO = 0;
    //========== Layout UI ==========
    public RelativeLayout mainLayout;
    public LinearLayout addGameContent, listContent;
    public RelativeLayout emptyStateView;
    public RelativeLayout loadingView, addGameContainer, listContainer;
    public RecyclerView addAppRecyclerView;
    public TextView addGameTitle, emptyText;

    //========= SavedGame ===========
    public final List<AppInfo> savedGames = new ArrayList<>();
    /**
     * Created in createContentView and used by SavedGamesTask both to write the selected apps and
     * to read the saved list back.
     */
    public AppListDatabaseHelper databaseHelper;
    /**
     * Wraps savedGames itself, so refilling that list in SavedGamesTask.onPostExecute changes what
     * the adapter shows.
     */
    public GameListAdapter gameAdapter;
    public RecyclerView gameRecyclerView;

    //========= Status ===========
    public boolean gameListVisible = false, addGameVisible = false;

    // Add new
    public List<AppInfo> installedApps = new ArrayList<>(), scannedApps = new ArrayList<>();
    /**
     * Holds the package names parsed from APP_SELECTED_PREF. It is cleared at the start of each
     * InstalledAppsTask run and used to drop already-saved apps from installedApps.
     */
    public final List<String> selectedPackages = new ArrayList<>();
    /**
     * Scratch value written in SavedGamesTask.doInBackground for one package at a time, on the
     * worker thread.
     */
    public long firstInstallTime;

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        // Inflates the layout, looks up the views, builds the adapter over savedGames, starts the
        // entrance animation and wires the three buttons. Neither panel opens until the first
        // layout pass has run.
        final View root = inflater
            .inflate(R.layout.theme_greenshark_mystic_fragment_game, container, false);
        gameRecyclerView = root.findViewById(R.id.game_recycler_view);
        final ImageView btnShowAddGame  = root.findViewById(R.id.add_game_iv);
        final ImageView btnSaveAddGame = root.findViewById(R.id.save_game_iv);

        loadingView = root.findViewById(R.id.rl_loading);
        emptyStateView = root.findViewById(R.id.rl_empty);
        emptyText = root.findViewById(R.id.empty_text);
        mainLayout = root.findViewById(R.id.game_layout_main);
        listContainer = root.findViewById(R.id.game_list_container);
        listContent = root.findViewById(R.id.game_list_content);

        //========= AddGame ===========
        addGameContainer = root.findViewById(R.id.add_game_container);
        addGameContent = root.findViewById(R.id.add_game_content);
        addAppRecyclerView = root.findViewById(R.id.add_app_rv);
        final ImageView btnCancel = root.findViewById(R.id.cancel_btn);
        addGameTitle = root.findViewById(R.id.add_game_text_title);

        // Both tasks use this helper and adapter, and the tasks start only from the toggles, which
        // run after this method returns.
        databaseHelper = new AppListDatabaseHelper(getActivity());
        gameAdapter = new GameListAdapter(getActivity(), savedGames);

        // ================Set animation================
        final ViewAnimator.Builder animatorBuilder = ViewAnimator.forView(mainLayout);
        animatorBuilder.translation = 50.0F;
        animatorBuilder.duration = 300;
        animatorBuilder.startAlpha = 0.0F;
        // The entrance animation is a one-step AnimationSequence on mainLayout that begins at
        // alpha 0 and starts as soon as the view is built.
        final ViewAnimator viewAnimator = animatorBuilder.build();
        final AnimationSequence sequence = new AnimationSequence();
        sequence.add(viewAnimator);
        sequence.start();

        btnShowAddGame.setOnClickListener(this);
        btnSaveAddGame.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Show the game list once the first layout is done
        root.addOnLayoutChangeListener(
            new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(final View v, final int left, final int top,
                    final int right,
                    final int bottom, final int oldLeft, final int oldTop, final int oldRight,
                    final int oldBottom) {
                    // The listener is removed before toggling so that later layout passes do not
                    // toggle again and hide the list. Waiting for layout also gives mainLayout a
                    // real width and height for the reveal radius.
                    root.removeOnLayoutChangeListener(this);
                    toggleGameList();
                }
            });
        return root;
    }

    //========= AddGame ===========
    public final void toggleAddGamePanel() {
        // If the list is showing it is closed first. That call sees addGameVisible still false, so
        // it does not come back here, which keeps at most one panel open.
        emptyStateView.setVisibility(View.GONE);

        if (gameListVisible) {
            toggleGameList();
        }
        if (!addGameVisible) {
            // Show add game
            final int x = addGameContainer.getLeft();
            final int y = addGameContainer.getBottom();
            // The reveal grows from the container's bottom-left corner to the diagonal of
            // mainLayout: 1080 by 1920 gives (int) 2202.9 = 2202, enough to reach the far corner.
            final int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            final Animator anim =
                ViewAnimationUtils.createCircularReveal(addGameContent, x, y, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    // The content becomes visible only when the reveal starts, so it never appears
                    // without the clip.
                    addGameContent.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(final Animator animation) {
                }
                @Override
                public void onAnimationCancel(final Animator animation) {
                }
                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
            anim.start();
            // The flag changes as soon as the animation starts, so a tap during the animation
            // already runs the other branch.
            addGameVisible = true;

            // Load list app for add game
            new InstalledAppsTask().execute();
        } else {
            // Hide add game
            final int x = addGameContent.getLeft();
            final int y = addGameContent.getBottom();
            // The clip shrinks from the container's larger side down to 0, for example from 1920
            // for 1080 by 1920, and the content is hidden when the animation ends.
            final int initialRadius = Math.max(addGameContainer.getWidth(), addGameContainer.getHeight());
            final Animator anim =
                ViewAnimationUtils.createCircularReveal(addGameContent, x, y, initialRadius, 0);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }
                @Override
                public void onAnimationEnd(final Animator animation) {
                    addGameContent.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(final Animator animation) {
                }
                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
            anim.start();
            addGameVisible = false;
        }
    }

    /**
     * Mirrors toggleAddGamePanel for the saved-game carousel: it closes the add panel if that is
     * open, then reveals or hides listContent and reloads the saved games on opening.
     */
    public final void toggleGameList() {
        emptyStateView.setVisibility(View.GONE);

        if (addGameVisible) {
            toggleAddGamePanel();
        }
        if (!gameListVisible) {
            // Show list game
            final int x = listContainer.getLeft();
            final int y = listContainer.getBottom();
            final int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            final Animator anim =
                ViewAnimationUtils.createCircularReveal(listContent, x, y, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    listContent.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(final Animator animation) {
                }
                @Override
                public void onAnimationCancel(final Animator animation) {
                }
                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
            anim.start();
            gameListVisible = true;

            // Load game saved
            new SavedGamesTask().execute();
        } else {
            // Hide list game
            final int x = listContent.getLeft();
            final int y = listContent.getBottom();
            final int initialRadius = Math.max(listContainer.getWidth(), listContainer.getHeight());
            final Animator anim =
                ViewAnimationUtils.createCircularReveal(listContent, x, y, initialRadius, 0);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }
                @Override
                public void onAnimationEnd(final Animator animation) {
                    listContent.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(final Animator animation) {
                }
                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
            anim.start();
            gameListVisible = false;
        }
    }

    @Override
    public void onClick(final View view) {
        // Cancel works by opening the list, since toggleGameList first closes the add panel when
        // it is open.
        switch (view.getId()) {
            case R.id.add_game_iv:
                toggleAddGamePanel();
                break;
            case R.id.cancel_btn:
                toggleGameList();
                break;
            case R.id.save_game_iv:
                // New names are appended to the stored string, each followed by ';', so "a;" plus
                // ticked b and c gives "a;b;c;". Already-saved packages were removed from
                // installedApps, so they are not appended again.
                String selectedString = PrefsHelper.getString("APP_SELECTED_PREF", "");
                boolean mode_Nonselect = false;
                for (int i = 0; i < installedApps.size(); i++) {
                    if (installedApps.get(i).selected) {
                        mode_Nonselect = true;
                        selectedString += installedApps.get(i).packageName + ";";
                    }
                }
                // mode_Nonselect is true only when at least one app is ticked; otherwise nothing
                // is stored and a long toast reports that no app was selected.
                if (mode_Nonselect && installedApps.size() >= 1) {
                    PrefsHelper.putString("APP_SELECTED_PREF", selectedString);
                    // Switching to the list runs SavedGamesTask, which moves the new selection
                    // into the database.
                    toggleGameList();
                } else {
                    final Toast toast = ToastHelper
                        .makeToast(getActivity(), R.string.no_app_selected, Toast.LENGTH_LONG, true);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This is a raw AsyncTask: onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker. The result travels through the installedApps field rather than
     * the return value.
     */
    public class InstalledAppsTask extends AsyncTask {
        // Taken on the main thread, as the fragment may be detached before doInBackground runs.
        public final Context context = GameListFragment.this.getActivity();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(final Object[] params) {
            // A fresh list is built on each run and installedApps is then pointed at it, so the
            // removals below also change scannedApps.
            scannedApps = new ArrayList<>();
            selectedPackages.clear();
            // Get All Installed Applications in Device
            final PackageManager packageManager = context.getPackageManager();
            final List<PackageInfo>
                packageList =
                packageManager.getInstalledPackages(0);
            final String ownPackageName = context.getPackageName();
            if (packageList != null && !packageList.isEmpty()) {
                for (int i = 0; i < packageList.size(); i++) {
                    final PackageInfo info = packageList.get(i);
                    try {
                        ApplicationInfo ai;
                        // The package is looked up again for its flags; if it has gone by now,
                        // NameNotFoundException skips only that package.
                        ai = packageManager.getApplicationInfo(info.packageName, 0);
                        final AppInfo app = new AppInfo();
                        app.name =
                            info.applicationInfo.loadLabel(packageManager).toString();
                        app.packageName = info.packageName;
                        app.icon = info.applicationInfo.loadIcon(packageManager);

                        // Size is the length of the base APK file, which File.length reports as 0
                        // if the file cannot be read.
                        long apkSize = new File(info.applicationInfo.publicSourceDir).length();
                        app.size = FormatUtils.formatSize(apkSize);
                        // The install time in milliseconds is kept as its decimal string.
                        app.date = info.firstInstallTime + "";

                        // Skip system apps and this app itself
                        if (((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && !ownPackageName
                            .equals(app.packageName)) {
                            scannedApps.add(app);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                installedApps = scannedApps;
            } else {
                installedApps = null;
            }

            // Check SharePreferences and remove all selected app
            final String wildcard = ";";
            // "a;b;".split(";") gives [a, b], because split drops trailing empty strings.
            final String[] all = PrefsHelper.getString("APP_SELECTED_PREF", "").split(wildcard);
            for (String aAll : all) {
                selectedPackages.add(aAll);
            }

            // Each saved name is compared with every remaining app, and all exact matches are
            // removed.
            for (int i = 0; i < selectedPackages.size(); i++) {
                for (int j = 0; j < installedApps.size(); j++) {
                    // Matches whole entries, so "com.a.game" does not remove "com.a".
                    if (selectedPackages.get(i).equals(installedApps.get(j).packageName)) {
                        installedApps.remove(j);
                        // The next item has moved into this index
                        j--;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Object o) {
            // The UI is touched only while getActivity() is non-null.
            if (GameListFragment.this.getActivity() != null) {
                // An empty result shows the empty-state view with the add-game message, but the
                // grid is still set up.
                final AppListAdapter adapter = new AppListAdapter(installedApps);
                super.onPostExecute(o);
                if (adapter.getItemCount() == ZERO) {
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_add_game));
                }
                addAppRecyclerView
                    .setLayoutManager(new GridLayoutManager(getActivity(), 2));
                addAppRecyclerView.setAdapter(adapter);
                loadingView.setVisibility(View.GONE);
                addGameTitle.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(o);
        }
    }

    public class SavedGamesTask extends AsyncTask {
        public final Context context = GameListFragment.this.getActivity();
        /**
         * Filled by doInBackground and copied into savedGames on the main thread, so the adapter's
         * list is only changed on the main thread.
         */
        public List<AppInfo> games;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(final Object[] params) {
            // Check SharePreferences
            String selectedString = PrefsHelper.getString("APP_SELECTED_PREF", "");

            // Save app selected into database
            final PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
            // Only launcher activities are scanned, so a selected package with no launcher entry
            // is never stored. A package with several launcher activities is handled once per
            // activity.
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> infos = packageManager.queryIntentActivities(mainIntent, 0);
            for (final ResolveInfo info : infos) {
                final String appPackage = info.activityInfo.packageName;
                final String appName = info.loadLabel(packageManager).toString();

                // Entries with an empty package name or label are skipped before any file or
                // database work.
                if (!TextUtils.isEmpty(appPackage) && !TextUtils.isEmpty(appName)) {
                    long apkSize = new File(info.activityInfo.applicationInfo.publicSourceDir)
                        .length();
                    final String appSize = FormatUtils.formatSize(apkSize);

                    final String idMode = "";

                    // Read through reflection on the public field. If that fails, firstInstallTime
                    // stays 0 rather than the previous package's value.
                    firstInstallTime = 0;
                    try {
                        final PackageInfo pkinfo = packageManager.getPackageInfo(
                            appPackage, 0);
                        final Field field = PackageInfo.class.getField("firstInstallTime");
                        firstInstallTime = field.getLong(pkinfo);
                    } catch (final NoSuchFieldException | IllegalAccessException | PackageManager.NameNotFoundException nfe) {
                        nfe.printStackTrace();
                    }

                    // Appending the empty idMode turns the number into text, so 12345 becomes
                    // "12345".
                    final String appDate = firstInstallTime + idMode;

                    // Query app selected and save into database Game
                    if ((";" + selectedString).contains(";" + appPackage + ";")) {
                        // Check if this app is exist or not, if exist then remove old row and
                        // insert a new row
                        final SQLiteDatabase database = databaseHelper
                            .getWritableDatabase();
                        // This row is written only when the package is a whole entry of the stored
                        // string: the text ";com.x.game;" contains ";com.x.game;" but not
                        // ";x.game;". A writable database is opened and closed for each match.
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("PackageName", appPackage);
                        contentValues.put("Name", appName);
                        contentValues.put("Size", appSize);
                        contentValues.put("Date", appDate);
                        contentValues
                            .put("IdMode", 0);

                        // replace inserts the row, or replaces the existing one on a constraint
                        // conflict, so saving again refreshes the name, size and date.
                        database.replace("ListAppMainSqlite", null, contentValues);
                        database.close();
                    }
                }
            }

            // Load list into array
            games = databaseHelper.getSavedGames();
            return null;
        }

        @Override
        public void onPostExecute(final Object o) {
            if (GameListFragment.this.getActivity() != null) {
                // Refilled on the main thread. gameAdapter holds this same list, so its count
                // reflects the reload.
                savedGames.clear();
                savedGames.addAll(games);
                // When there are no rows, the empty-state view shows the saved-game message; the
                // carousel is still attached.
                if (gameAdapter.getItemCount() == 0) {
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.empty_saved_game));
                }
                // A new horizontal carousel manager, with the second constructor argument true and
                // a zoom post-layout listener, is built on every load.
                final CarouselLayoutManager layoutManager = new CarouselLayoutManager(LinearLayout.HORIZONTAL, true);
                layoutManager.postLayoutListener = new CarouselZoomPostLayoutListener();

                layoutManager.requestLayout();

                gameRecyclerView.setLayoutManager(layoutManager);
                gameRecyclerView.setHasFixedSize(true);
                gameRecyclerView.setAdapter(gameAdapter);
                // Clearing first keeps repeated loads from stacking CarouselScrollListener
                // instances.
                gameRecyclerView.clearOnScrollListeners();
                gameRecyclerView.addOnScrollListener(new CarouselScrollListener());
                loadingView.setVisibility(View.GONE);
                // INVISIBLE hides the add-game title while keeping its layout space.
                addGameTitle.setVisibility(View.INVISIBLE);
            }
            super.onPostExecute(o);
        }
    }
}
