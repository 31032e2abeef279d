/*
 * Shows one file category as tabs in a ViewPager and keeps the screen in immersive full-screen
 * mode. onCreate reads the category extra from the starting intent and picks a pager adapter and
 * its folder paths. It then links the tab strip to the pager and queues the system UI hide. All
 * delayed work goes through one Handler: hideSystemUi cancels showActionBarRunnable and posts
 * hideSystemUiRunnable after 300 ms, and onPostCreate posts deferredHideRunnable after 100 ms.
 */
package com.fentavio.sharkspace.whatappCleaner.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.FullscreenRunnable;
import androidx.viewpager.widget.ViewPager;

import com.fentavio.sharkspace.R;
import com.google.android.material.tabs.TabLayout;

import adapters.WCFileCategoryPagerAdapter;
import paths.CleanerPaths;

import java.util.Objects;

public class TabLayoutActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB_INDEX = 0;
    public View decorView;

    /**
     * The Handler is created with the activity on the main thread, so its runnables run there,
     * where view changes are allowed.
     */
    public final Handler handler = new Handler();
    /**
     * Both FullscreenRunnable fields are bound to this activity and differ only in the number
     * passed. In this class showActionBarRunnable is only cancelled, and deferredHideRunnable is
     * posted from onPostCreate.
     */
    public final Runnable showActionBarRunnable = new FullscreenRunnable(this, 5);
    public final Runnable deferredHideRunnable = new FullscreenRunnable(this, 3);
    public final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            // Immersive sticky hides the status and navigation bars and lets a swipe show them
            // briefly. The layout flags lay content out as if the bars were hidden, so it does not
            // shift when they appear or disappear.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    /**
     * Only showActionBarRunnable is removed. Each call therefore queues another run of
     * hideSystemUiRunnable 300 ms later.
     */
    public void hideSystemUi() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar return null, and the hide is then skipped.
        if (actionBar != null) {
            actionBar.hide();
        }
        // Post a runnable with a delay to hide the system UI
        handler.removeCallbacks(showActionBarRunnable);
        // The action bar is hidden at once above; only this delayed run changes the window's
        // system UI flags.
        handler.postDelayed(hideSystemUiRunnable, 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_tab);
        decorView = getWindow().getDecorView();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        // category selects the tabs to show; pathname is the folder used for any other category
        String category = getIntent().getStringExtra("category");
        // pathname may be null. Only the default case uses it, passing it as both folder paths.
        String pathname = getIntent().getStringExtra("pathname");
        SharedPreferences sharedPref = getSharedPreferences(
                "PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // A missing category extra throws NullPointerException here, stopping onCreate before any
        // adapter is built.
        Objects.requireNonNull(category);
        androidx.viewpager.widget.PagerAdapter adapter;
        // Matching is case-sensitive: "Status" picks StatusPagerAdapter with the status tab paths,
        // while "status" picks the generic category adapter with the plain status paths.
        switch (category) {
            case "Status":
                adapter = new app.files.StatusPagerAdapter(getSupportFragmentManager(),
                        "Status", CleanerPaths.statusTabPath, CleanerPaths.statusTabSecondPath);
                break;
            case "status":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "status", CleanerPaths.statusPath, CleanerPaths.statusSecondPath, this);
                break;
            case "gif":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "gif", CleanerPaths.gifPath, CleanerPaths.gifSecondPath, this);
                break;
            case "audio":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "audio", CleanerPaths.audioPath, CleanerPaths.audioSecondPath, this);
                break;
            case "image":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "image", CleanerPaths.imagePath, CleanerPaths.imageSecondPath, this);
                break;
            case "video":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "video", CleanerPaths.videoPath, CleanerPaths.videoSecondPath, this);
                break;
            case "document":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "document", CleanerPaths.documentPath, CleanerPaths.documentSecondPath, this);
                break;
            case "wallpaper":
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "wallpaper", CleanerPaths.wallpaperPath, CleanerPaths.wallpaperSecondPath, this);
                break;
            // Any other category value is labelled "nondefault" and shows the folder from pathname
            // in both path slots.
            default:
                adapter = new WCFileCategoryPagerAdapter(getSupportFragmentManager(),
                        "nondefault", pathname, pathname, this);
        }

        viewPager.setAdapter(adapter);
        // Because the adapter is set first, setupWithViewPager builds one tab for each adapter
        // page, using the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // This only queues the hide; the flags change 300 ms later.
        hideSystemUi();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run the deferred hide shortly after the activity has been created.
        handler.removeCallbacks(deferredHideRunnable);
        // Removing the runnable before posting it keeps at most one pending run of
        // deferredHideRunnable if onPostCreate runs again.
        handler.postDelayed(deferredHideRunnable, 100);
    }

}
