/*
 * Shows two panels that swap with a circular reveal: a carousel of saved games and a two-column
 * grid of user-installed apps to add. On the first layout pass the saved list opens. Opening or
 * closing either panel first closes the other, and each opening starts a background task that
 * fills that panel. InstalledAppsTask lists non-system packages other than this app, drops those
 * already named in the APP_SELECTED_PREF string, and fills the grid. The save button appends the
 * selected names to that string; reopening the saved list runs SavedGamesTask, which writes
 * matching launcher apps to the database and reloads the carousel from it.
 */
package app.status;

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
import com.bumptech.glide.Glide;
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.database.AppListDatabaseHelper;
import app.model.AppInfo;
import app.prefs.PrefsHelper;
import app.settings.SwitcherFragment;
import app.ui.games.AppListAdapter;
import app.ui.games.GameListAdapter;
import app.animation.AnimationSequence;
import app.toast.ToastHelper;
import app.format.FormatUtils;
import app.animation.ViewAnimator;

public class GameListFragment extends SwitcherFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Built once over savedGames, which is final and only refilled in place, so the adapter always
     * holds the current saved list.
     */
    public GameListAdapter savedGamesAdapter;
    public AppListDatabaseHelper database;
    public CarouselRecyclerview gameCarousel;
    public final List<AppInfo> savedGames = new ArrayList<>();
    public TextView addGameText;
    /**
     * Each flag flips as soon as its panel's open or close animation starts, not when it ends; the
     * two toggle methods read them to close the other panel first.
     */
    public boolean gameListVisible = false, addGameVisible = false;
    public RecyclerView addAppList;
    /**
     * Replaced by InstalledAppsTask on its worker thread and scanned by the save button for
     * selected entries.
     */
    public List<AppInfo> installedApps = new ArrayList<>();
    public List<AppInfo> userApps = new ArrayList<>();
    /**
     * Refilled by InstalledAppsTask on each run with one entry per name between semicolons in the
     * preference string.
     */
    public final List<String> selectedPackages = new ArrayList<>();
    /**
     * Reset for each package, so a failed lookup stores 0 rather than the previous package's
     * install time.
     */
    public long mInstallTime;
    /**
     * Panels add_game_content and game_list_content are shown and hidden
     * with a circular reveal animation.
     */
    public LinearLayout addGameContent, listContent;
    public RelativeLayout mainLayout;
    public RelativeLayout savedGameContainer;
    public RelativeLayout addGamesContainer;
    public RelativeLayout loadingLayout;
    public RelativeLayout emptyLayout;
    public TextView emptyText;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_greenshark_hexagon_fragment_game, container, false);
        ImageView addGameButton = view.findViewById(R.id.add_game_iv);
        ImageView saveGameButton = view.findViewById(R.id.save_game_iv);

        //linear for loading
        loadingLayout = view.findViewById(R.id.rl_loading);
        //linear for empty display
        emptyLayout = view.findViewById(R.id.rl_empty);
        emptyText = view.findViewById(R.id.empty_text);
        addAppList = view.findViewById(R.id.add_app_rv);

        ImageView cancelButton = view.findViewById(R.id.cancel_btn);
        addGameText = view.findViewById(R.id.add_game_text_title);
        ImageView bgImg = view.findViewById(R.id.image_bg);

        //load background image
        Glide.with(getActivity())
                .load(R.drawable.xexagon_bg)
                .into(bgImg);

        gameCarousel = view.findViewById(R.id.game_recycler_view);

        mainLayout = view.findViewById(R.id.game_layout_main);
        savedGameContainer = view.findViewById(R.id.game_list_container);
        listContent = view.findViewById(R.id.game_list_content);

        addGamesContainer = view.findViewById(R.id.add_game_container);
        addGameContent = view.findViewById(R.id.add_game_content);

        Context mContext = getActivity();
        database = new AppListDatabaseHelper(mContext);
        savedGamesAdapter = new GameListAdapter(mContext, savedGames);

        //Animate the opening saved game fragment
        ViewAnimator.Builder builder = ViewAnimator.forView(mainLayout);
        builder.translation = 50.0F;
        builder.duration = 300;
        builder.startAlpha = 0.0F;
        ViewAnimator animator0 = builder.build();

        AnimationSequence sequence = new AnimationSequence();
        sequence.add(animator0);
        sequence.start();

        addGameButton.setOnClickListener(this);
        saveGameButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The reveals read view positions and sizes, which are only known after layout, so the
        // saved list opens on the first layout pass. The listener removes itself so later layouts
        // do not toggle it again.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                toggleGameList();
            }
        });

        return view;
    }

    /**
     * Toggle Add game panel
     */
    public final void toggleAddGamePanel() {
        // Hides any earlier empty message; the task started below shows it again if the new list
        // is empty.
        emptyLayout.setVisibility(View.GONE);
        //Toggle Saved game panel
        if (gameListVisible) {
            toggleGameList();
        }
        if (!addGameVisible) {
            // The circle grows from the container's bottom-left corner to the diagonal of
            // mainLayout, which reaches every corner: a 1080 by 1920 layout gives hypot 2202.9,
            // cast to 2202.
            int cx = addGamesContainer.getLeft();
            int cy = addGamesContainer.getBottom();

            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());

            Animator animator =
                    ViewAnimationUtils.createCircularReveal(addGameContent, cx, cy, 0, finalRadius);
            // make the view visible and start the animation
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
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

            // The app list is rebuilt from the package manager each time the panel opens.
            addGameVisible = true;
            new InstalledAppsTask().execute();
        } else {

            int cx = addGameContent.getLeft();
            int cy = addGameContent.getBottom();

            // Closing shrinks the circle from the container's larger side to zero around the
            // panel's own bottom-left corner; the panel only goes GONE when the shrink ends.
            int initialRadius = Math.max(addGamesContainer.getWidth(), addGamesContainer.getHeight());
            // create the animation (the final radius is zero)
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(addGameContent, cx, cy, initialRadius, 0);

            // make the view invisible when the animation is done
            animator.addListener(new Animator.AnimatorListener() {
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

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });

            animator.start();

            addGameVisible = false;
        }
    }

    /**
     * Toggle display of Saved Games panel
     */
    public final void toggleGameList() {
        emptyLayout.setVisibility(View.GONE);

        //Toggle Add game panel
        if (addGameVisible) {
            toggleAddGamePanel();
        }

        if (!gameListVisible) {
            // get the center for the clipping circle
            int cx = savedGameContainer.getLeft();
            int cy = savedGameContainer.getBottom();

            // get the final radius for the clipping circle
            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());

            // create the animator for this view (the start radius is zero)
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(listContent, cx, cy, 0, finalRadius);
            // make the view visible and start the animation
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listContent.setVisibility(View.VISIBLE);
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
            // The carousel is reloaded every time the list is shown, including right after a save.
            new SavedGamesTask().execute();
        } else {
            // get the center for the clipping circle
            int cx = listContent.getLeft();
            int cy = listContent.getBottom();

            // get the initial radius for the clipping circle
            int initialRadius = Math.max(savedGameContainer.getWidth(), savedGameContainer.getHeight());

            // create the animation (the final radius is zero)
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(listContent, cx, cy, initialRadius, 0);

            // make the view invisible when the animation is done
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listContent.setVisibility(View.GONE);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_game_iv:
                toggleAddGamePanel();
                break;

            case R.id.save_game_iv:
                int totalSelected = 0;
                // Selections are appended to the stored string, each name followed by a semicolon:
                // stored "a;" plus selected b gives "a;b;". Stored names were already removed from
                // installedApps, so they are not appended again.
                String selectedString = PrefsHelper.getString("APP_SELECTED_PREF", "");
                for (int i = 0; i < installedApps.size(); i++) {
                    if (installedApps.get(i).selected) {
                        totalSelected++;
                        selectedString += installedApps.get(i).packageName + ";";
                    }
                }
                // With nothing selected a toast is shown and the add panel stays open. Otherwise
                // the string is saved, and toggleGameList closes the add panel and opens the saved
                // list, whose task reads the new string.
                if (totalSelected <= 0 || totalSelected > installedApps.size()) {
                    ToastHelper.makeToast(getActivity(), R.string.no_app_selected, Toast.LENGTH_LONG, true).show();

                } else {
                    //save User Selected package
                    PrefsHelper.putString("APP_SELECTED_PREF", selectedString);
                    toggleGameList();
                }
                break;

            case R.id.cancel_btn:
                // Cancel leaves the preference untouched; toggleGameList closes the add panel and
                // reopens the saved list.
                toggleGameList();
                break;

        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground on a worker. The
     * worker only writes the fragment's lists and leaves views to onPostExecute.
     */
    public class InstalledAppsTask extends AsyncTask {
        // Taken on the main thread, as the fragment may be detached before doInBackground runs.
        public final Context context = getActivity();

        @Override
        public Object doInBackground(Object[] objects) {
            List<AppInfo> installAppList = null;

            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packs = pm.getInstalledPackages(0);
            String packName = context.getPackageName();


            if (packs != null && !packs.isEmpty()) {
                // A fresh list is made on each run, so apps from an earlier opening are not kept.
                userApps = new ArrayList<>();
                for (int i = 0; i < packs.size(); i++) {
                    PackageInfo p = packs.get(i);

                    try {
                        // Looked up again for its flags. If the package is gone by now,
                        // NameNotFoundException skips it and the loop moves on.
                        ApplicationInfo ai = pm.getApplicationInfo(p.packageName, 0);
                        AppInfo mAppInfo = new AppInfo();
                        mAppInfo.name = p.applicationInfo.loadLabel(pm).toString();
                        mAppInfo.packageName = p.packageName;
                        mAppInfo.icon = p.applicationInfo.loadIcon(pm);
                        //get size apk
                        File file = new File(p.applicationInfo.publicSourceDir);
                        mAppInfo.size = FormatUtils.formatSize(file.length());
                        //get date
                        final long firstInstallTime = p.firstInstallTime;
                        // Stored as the raw millisecond timestamp in string form.
                        mAppInfo.date = "" + firstInstallTime;

                        // Keeps only packages without FLAG_SYSTEM and leaves out this app's own
                        // package.
                        if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            // Installed by user, display only this app
                            if (!packName.equals(mAppInfo.packageName)) {
                                userApps.add(mAppInfo);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                installAppList = userApps;

            }
            installedApps = installAppList;


            // Cleared first so names from an earlier run are not kept alongside the current ones.
            selectedPackages.clear();
            //check saved apps and remove saved apps
            String strSavedApp = PrefsHelper.getString("APP_SELECTED_PREF", "");
            // String.split drops trailing empty strings, so "a;b;" gives ["a", "b"].
            String[] values = strSavedApp.split(";");
            for (String value : values) {
                selectedPackages.add(value);
            }

            // Removes every installed entry whose package matches a saved name. j steps back after
            // each removal so the entry that shifts into slot j is also checked.
            for (int i = 0; i < selectedPackages.size(); i++) {
                for (int j = 0; j < installedApps.size(); j++) {
                    // Only the package named by a saved entry is removed.
                    if (selectedPackages.get(i).equals(installedApps.get(j).packageName)) {
                        installedApps.remove(j);
                        j--;
                    }
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            // When getActivity() returns null, no views are touched.
            if (getActivity() == null) {
                super.onPostExecute(o);
                return;
            }

            // The grid is built over installedApps, the same list the save button later scans.
            AppListAdapter addgameadapter = new AppListAdapter(installedApps);
            super.onPostExecute(o);

            // An empty list still gets a grid, with the empty message shown.
            if (addgameadapter.getItemCount() == 0) {
                //show text and icon no more app to show
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.empty_add_game));
            }

            addAppList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            addAppList.setAdapter(addgameadapter);
            loadingLayout.setVisibility(View.GONE);
            // The title is shown here and hidden again by SavedGamesTask when the saved list
            // loads.
            addGameText.setVisibility(View.VISIBLE);

            super.onPostExecute(o);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the worker starts; onPostExecute hides it again.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a worker thread, writes saved launcher apps into the database, then reads the whole saved
     * list back for the carousel.
     */
    public class SavedGamesTask extends AsyncTask {
        public final Context context = getActivity();
        public List<AppInfo> games;

        @Override
        public Object doInBackground(Object[] objects) {
            String strSavedApp = PrefsHelper.getString("APP_SELECTED_PREF", "");

            final PackageManager pm = context.getApplicationContext().getPackageManager();
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);

            // Returns one ResolveInfo per launcher activity, so an app without a launcher entry
            // never reaches the database, even if its name is stored.
            List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);

            for (ResolveInfo info : launchables) {
                final String packageName = info.activityInfo.packageName;
                final String className = info.loadLabel(pm).toString();

                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {

                    //get size file APK
                    File file1 = new File(info.activityInfo.applicationInfo.publicSourceDir);
                    String size = FormatUtils.formatSize(file1.length());

                    //get date install
                    PackageInfo packageInfo;
                    mInstallTime = 0;
                    try {
                        packageInfo = pm.getPackageInfo(packageName, 0);
                        // firstInstallTime is read by reflection. On NameNotFoundException,
                        // IllegalAccessException or NoSuchFieldException the date stays 0.
                        Field field = PackageInfo.class.getField("firstInstallTime");
                        mInstallTime = field.getLong(packageInfo);
                    } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                    String date = mInstallTime + "";


                    // Matches a whole entry of the preference string.
                    if ((";" + strSavedApp).contains(";" + packageName + ";")) {
                        // For stored "a.b;c.d;" the test looks for ";c.d;" in ";a.b;c.d;" and
                        // matches, while a package named d would need ";d;" and does not match.
                        // The database is opened and closed for each matching package.
                        SQLiteDatabase db = database.getWritableDatabase();

                        ContentValues values = new ContentValues();
                        // Name holds the launcher label, Size and Date hold the strings built
                        // above, and IdMode is always 0 here.
                        values.put("PackageName", packageName);
                        values.put("Name", className);
                        values.put("Size", size);
                        values.put("Date", date);
                        values.put("IdMode", 0);

                        // Insert or replace the values in the table
                        db.replace("ListAppMainSqlite", null, values);
                        db.close();
                    }


                }

            }


            //fetch value from database, added to carousel adapter on the main thread
            games = database.getSavedGames();
            for (int i = 0; i < games.size(); i++) {
                AppInfo appInfo = games.get(i);
            }


            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            // No views are touched when the fragment has no activity.
            if (getActivity() == null) {
                super.onPostExecute(o);
                return;
            }

            // Refilled in place so savedGamesAdapter, which holds this list, sees the new rows;
            // its count then decides whether the empty message shows.
            savedGames.clear();
            savedGames.addAll(games);
            if (savedGamesAdapter.getItemCount() == 0) {
                //show text and icon no more app to show
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.empty_saved_game));
            }

            // The carousel is configured after the adapter is set: 3D items, endless scrolling,
            // alpha and non-flat mode. Then the carousel's own layout manager is set back on it.
            gameCarousel.setHasFixedSize(true);
            gameCarousel.setAdapter(savedGamesAdapter);
            //enable 3D infinite Carousel
            gameCarousel.set3DItem(true);
            gameCarousel.setInfinite(true);
            gameCarousel.setAlpha(true);
            gameCarousel.setFlat(false);
            CarouselLayoutManager layoutManager = gameCarousel.getCarouselLayoutManager();
            gameCarousel.setLayoutManager(layoutManager);
            gameCarousel.getSelectedPosition();
            loadingLayout.setVisibility(View.GONE);
            // The add-panel title is hidden while the saved list is shown.
            addGameText.setVisibility(View.INVISIBLE);

            super.onPostExecute(o);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


}
