/*
 * Reports how much space each media folder of the messaging app's Media directory takes, and opens
 * a folder when the user taps its row. onCreate saves the network state, sets up two lists, a
 * progress spinner, fullscreen timers and ads. It then opens WCNoapp if the Media directory is
 * absent; otherwise it checks storage permission and starts a scan. Each scan is a StorageScanTask
 * that measures the Media tree on a background thread, creates absent category folders with a Sent
 * subfolder, writes sizes into this activity's public fields and builds new rows. Its main-thread
 * step copies those rows into the lists the adapters were built on. Scans also start from onResume
 * and from a granted permission result, and a tap on any row starts TabLayoutActivity with a
 * category and a path.
 */
package com.fentavio.sharkspace.whatappCleaner;

import adapters.CategoryAdapter;
import adapters.FolderAdapter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.FullscreenRunnable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.d.FolderTilesRunnable;
import com.applovin.exoplayer2.m.CategoryRowsRunnable;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.fentavio.sharkspace.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.listeners.Defaults;

import app.settings.SwitcherNoteOkListener;

import app.prefs.PrefsHelper;

import app.melmerel.AppSettingsListener;
import app.melmerel.DismissAndFinishListener;
import app.melmerel.FinishActivityListener;
import app.melmerel.MultiActionClickListener;
import app.melmerel.PermissionRequestListener;
import cleaner.WhatsAppPaths;

import files.FileSizes;

/**
 * Acts as the click listener for both the category adapter and the folder adapter, which get this
 * activity in onCreate, so the single onItemClick below handles rows from either list. Many fields
 * are public because StorageScanTask writes them from its background thread before onPostExecute
 * reads them on the main thread.
 */
public class WCMainActivity extends AppCompatActivity implements CategoryAdapter.OnItemClickListener, FolderAdapter.OnItemClickListener {

    /**
     * Action code passed to the OK listener of the rationale dialog in checkStoragePermission.
     */
    public static final int DEFAULT_ACTION = 0;
    /**
     * hideSystemUi removes any pending post of this runnable before it queues the bar-hiding step.
     */
    public final Runnable showPart2Runnable = new FullscreenRunnable(this, 5);
    /**
     * Posted 100 ms after onPostCreate; any earlier pending post is removed first, so at most one
     * is queued.
     */
    public final Runnable hideRunnable = new FullscreenRunnable(this, 4);
    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, which is the main thread, so every runnable posted here may touch views.
     */
    public final Handler hideHandler = new Handler();
    /**
     * Reads contentView, which onCreate assigns before hideSystemUi first posts this runnable.
     */
    public final Runnable hidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Immersive sticky fullscreen: hides status and navigation bars
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };
    /**
     * The window's decor view, set in onCreate; the system bar flags are applied to it.
     */
    public View contentView;
    /**
     * Shows the formatted total of the Media directory once a scan finishes.
     */
    public TextView totalSizeView;
    /**
     * Built in onCreate over folderItems; a scan refreshes it by replacing that list's contents
     * and calling notifyDataSetChanged.
     */
    public FolderAdapter folderAdapter;
    /**
     * Built in onCreate over categoryItems and refreshed the same way as folderAdapter.
     */
    public CategoryAdapter categoryAdapter;

    /**
     * Holds the rows for images, documents, videos and status. onPostExecute clears and refills
     * this list and never assigns a new one, because it is the instance given to categoryAdapter.
     */
    public ArrayList<models.StorageItem> categoryItems = new ArrayList<>();
    /**
     * Holds audio, voice notes, wallpapers and gifs, then one row for each other entry found
     * directly inside the Media directory.
     */
    public ArrayList<models.StorageItem> folderItems = new ArrayList<>();

    /**
     * Name of the subfolder the scan creates inside each category folder; the status download
     * folder gets none.
     */
    public String sentFolderName = "Sent";
    /**
     * Assigned in onCreate from the PrefsFile store, so enableNotification must not run before
     * onCreate.
     */
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public ProgressDialog progressDialog;
    /**
     * Byte sum of the measured sizes of the entries directly inside the Media directory; it stays
     * 0 when that listing fails.
     */
    public long totalMediaSize = 0;
    /**
     * Per-category byte counts. Each is set only when its folder already existed at scan time;
     * otherwise it keeps its earlier value, 0 before any scan.
     */
    public long imagesSize, documentsSize, videosSize, wallpapersSize, audioSize, gifsSize, voiceNotesSize, statusSize;
    /**
     * Short readable forms of the sizes above, null until a scan formats them. During a scan,
     * currentPath is overwritten for each category and ends on the status download folder.
     */
    public String currentPath, imagesSizeText, documentsSizeText, videosSizeText, audioSizeText, gifsSizeText,
            wallpapersSizeText, voiceNotesSizeText, statusSizeText, totalSizeText;
    /**
     * Loaded in onCreate so that showInterstitial can show it later.
     */
    public MaxInterstitialAd interstitialAd;
    public int retryCount;
    /**
     * Banner added to the banner container in onCreate.
     */
    public MaxAdView adView;

    /**
     * Filled with nine category folders in onCreate. The scan adds an extra row only for a Media
     * entry equal to none of them, and File equality compares path strings.
     */
    public ArrayList<File> knownFolders = new ArrayList<>();

    /**
     * Does nothing when both permissions are already held. If the system says a rationale should
     * be shown for either permission, a dialog the user cannot cancel explains why. Otherwise, on
     * API level 23 (M) and above, both permissions are requested together under code 1002, which
     * onRequestPermissionsResult matches. Below that level there are no runtime requests, so
     * nothing is asked.
     */
    public final void checkStoragePermission() {
        if (!hasStoragePermission()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(WCMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(WCMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WCMainActivity.this);
                builder.setTitle(getString(R.string.permission_needed));
                builder.setMessage(getString(R.string.storage_required)).setPositiveButton("OK", new MultiActionClickListener(this, DEFAULT_ACTION));
                builder.setCancelable(false);
                builder.setNegativeButton(getString(R.string.cancel), new FinishActivityListener(this));
                builder.create().show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WCMainActivity.this.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            1002);
                }
            }
        }


    }


    /**
     * Takes a View as an onClick handler does. Stores the current time under lastRun and true
     * under enabled in the PrefsFile store; apply saves these in memory at once and writes them to
     * disk in the background.
     */
    public void enableNotification(View view) {
        editor = prefs.edit();
        editor.putLong("lastRun", System.currentTimeMillis());
        editor.putBoolean("enabled", true);
        editor.apply();

        Log.v("WCMainActivity", "Notifications enabled");
    }

    /**
     * Order matters: contentView and prefs are set before anything reads them, and both adapters
     * exist before the delayed runnables and the scan that fill their lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_main);
        contentView = getWindow().getDecorView();
        PrefsHelper.init(this);

        // These nine folders are the ones the scan already reports or handles itself, so they are
        // kept out of the extra folder rows.
        knownFolders.add(new File(WhatsAppPaths.imagesPath));
        knownFolders.add(new File(WhatsAppPaths.documentsPath));
        knownFolders.add(new File(WhatsAppPaths.videosPath));
        knownFolders.add(new File(WhatsAppPaths.statusPath));
        knownFolders.add(new File(WhatsAppPaths.statusDownloadPath));
        knownFolders.add(new File(WhatsAppPaths.audioPath));
        knownFolders.add(new File(WhatsAppPaths.voiceNotesPath));
        knownFolders.add(new File(WhatsAppPaths.wallpapersPath));
        knownFolders.add(new File(WhatsAppPaths.gifsPath));

        totalSizeView = findViewById(R.id.data);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        RecyclerView recycleView = findViewById(R.id.recycle);
        Button cancelButton = findViewById(R.id.cancel_button);



        // The cancel button closes this screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Mode 0 is MODE_PRIVATE, so only this app reads the store.
        this.prefs = getSharedPreferences("PrefsFile", 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // The Network store's Status flag records whether an active, connected network existed
        // when this activity was created; the code here does not update it later.
        SharedPreferences networkPrefs = getApplicationContext().getSharedPreferences("Network", 0);
        SharedPreferences.Editor networkEditor = networkPrefs.edit();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // getActiveNetworkInfo returns null when there is no default network, and that counts
            // as offline below.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if (networkInfo != null && networkInfo.isConnected()) {
            networkEditor.putBoolean("Status", true);
        } else {
            networkEditor.putBoolean("Status", false);
        }
        networkEditor.apply();

        categoryAdapter = new CategoryAdapter(this, categoryItems, this);
        folderAdapter = new FolderAdapter(this, folderItems, this);

        recyclerView.setHasFixedSize(true);
        // Each runnable gets its view and runs half a second later on the main looper, after the
        // layout manager set on the next line is already in place.
        new Handler(Looper.getMainLooper()).postDelayed(new CategoryRowsRunnable(this, recyclerView, 2), 500);
        //Arranging View
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recycleView.setHasFixedSize(true);
        // The folder tiles get a two-column grid, while the category rows above get a vertical
        // list.
        new Handler(Looper.getMainLooper()).postDelayed(new FolderTilesRunnable(this, recycleView, 2), 500);
        //Arranging View
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        // Only the existence of this Media directory decides between the no-app screen and a scan;
        // the scan builds the same path again itself.
        String root = Environment.getExternalStorageDirectory().toString();
        root += "/Android/media/com.whatsapp/WhatsApp/Media";
        File myDir = new File(root);

        // Spinner the user cannot cancel, shown only for the scan started here and closed by
        // whichever scan finishes first.
        progressDialog = new ProgressDialog(this, R.style.WaCleanerProgressDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        // When the Media directory is absent, WCNoapp starts while this activity stays on the
        // stack, and neither the scan nor the spinner runs.
        if (!myDir.exists()) {
            startActivity(new Intent(this, WCNoapp.class));
        } else {
            // The scan starts right after the permission check and does not wait for the user's
            // answer; a granted request starts another scan in onRequestPermissionsResult.
            checkStoragePermission();
            progressDialog.show();
            loadStorageInfo();
        }
        // Hides the action bar now and queues the system bar hiding.
        hideSystemUi();

        RelativeLayout bannerLayout = findViewById(R.id.banner_container);
        Integer code = Defaults.defaultCount;

        // MelmeRelAdListener is set as this ad's listener before the load starts.
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(new MelmeRelAdListener(WCMainActivity.this));
        interstitialAd.loadAd();


        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);
        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height on phones and tablets is 50 and 90, respectively
        int heightPx = AppLovinSdkUtils.dpToPx( this, AppLovinSdkUtils.isTablet( this ) ? 90 : 50 );

        // The banner fills the width, and its height is the phone or tablet value converted from
        // dp to pixels.
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

        // Set background or background color for banners to be fully functional
        adView.setBackgroundColor(Color.TRANSPARENT);

        // Clearing the container first leaves exactly one banner in it. On addView, RelativeLayout
        // converts the FrameLayout params to its own kind and keeps the width and height.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        adView.loadAd();
    }

    /**
     * Shows the ad only after it has finished loading; otherwise the call does nothing.
     */
    public void showInterstitial() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has finished, so the delayed hide starts once the views exist.
        super.onPostCreate(savedInstanceState);

        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 100);
    }

    /**
     * Hides the action bar at once and the status and navigation bars 300 ms later through
     * hidePart2Runnable.
     */
    public void hideSystemUi() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();

        }
        hideHandler.removeCallbacks(showPart2Runnable);
        hideHandler.postDelayed(hidePart2Runnable, 300);
    }

    /**
     * Handles only code 1002 from checkStoragePermission. When the first two results, write then
     * read in request order, are granted, a scan starts. Otherwise, if a rationale should be shown
     * for both permissions, a dialog with PermissionRequestListener appears. Every other case,
     * such as a denial the user chose not to be asked about again, shows a dialog with
     * AppSettingsListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                loadStorageInfo();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    WCMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(
                            WCMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(WCMainActivity.this);
                builder.setTitle(getString(R.string.storage_required));
                builder.setMessage(getString(R.string.permission_required_for_wa)).setPositiveButton("OK", new PermissionRequestListener(this));
                builder.setCancelable(false);
                builder.setNegativeButton(getString(R.string.cancel), new DismissAndFinishListener(this));
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(WCMainActivity.this);
                builder.setTitle(getString(R.string.permission_needed));
                builder.setMessage(getString(R.string.storage_required)).setPositiveButton("OK", new AppSettingsListener(this));
                builder.setCancelable(false);
                builder.setNegativeButton(getString(R.string.cancel), new SwitcherNoteOkListener(this, 2));
                builder.create().show();
            }
        }
    }

    /**
     * Scans again every time the activity comes to the foreground while both permissions are held,
     * including the first resume right after onCreate, so the shown sizes are refreshed on each
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasStoragePermission()) {
            loadStorageInfo();
        }
    }

    /**
     * Makes a new task each time because an AsyncTask instance can run only once. execute queues
     * tasks on a shared serial executor, so requests made close together run one after another and
     * do not overlap.
     */
    public final void loadStorageInfo() {
        new StorageScanTask(this).execute();
    }

    /** A row or tile opens its folder's files; a folder with no category of its own opens by path. */
    @Override
    public void onItemClick(models.StorageItem item) {
        // paths and categories are parallel arrays, and indexOf matches with String.equals. A
        // videos row gives index 2 and category "video". The voice notes row and every extra
        // folder row are not in paths, so the index is -1 and the category is "folder". The row's
        // path is always passed as pathname.
        String[] paths = {WhatsAppPaths.imagesPath, WhatsAppPaths.documentsPath, WhatsAppPaths.videosPath,
                WhatsAppPaths.statusPath, WhatsAppPaths.audioPath, WhatsAppPaths.wallpapersPath, WhatsAppPaths.gifsPath};
        String[] categories = {"image", "document", "video", "Status", "audio", "wallpaper", "gif"};
        int index = java.util.Arrays.asList(paths).indexOf(item.path);
        Intent intent = new Intent(this, com.fentavio.sharkspace.whatappCleaner.tabs.TabLayoutActivity.class);
        intent.putExtra("category", index < 0 ? "folder" : categories[index]);
        intent.putExtra("pathname", item.path);
        startActivity(intent);
    }

    /**
     * True only when both write and read external storage are granted; one of them alone gives
     * false.
     */
    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans the WhatsApp media tree off the main thread. It creates missing category folders,
     * fills the activity's size fields and the task's two row lists, and returns the formatted
     * total; onPostExecute swaps the rows into the adapters' lists. The activity is held only
     * weakly, so a queued scan does not by itself keep a finished activity alive; a scan that
     * starts or ends after it is collected does nothing.
     */
    public static class StorageScanTask extends AsyncTask<Void, Void, String> {

        public WeakReference<WCMainActivity> activityRef;
        /**
         * Both lists are filled on the background thread and reach the activity's lists only in
         * onPostExecute, so the lists the adapters hold are changed on the main thread alone.
         */
        public final ArrayList<models.StorageItem> categoryItems = new ArrayList<>();
        public final ArrayList<models.StorageItem> folderItems = new ArrayList<>();
        /**
         * Only the activity is kept; the task's row lists start empty for each scan.
         */
        public StorageScanTask(WCMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Works in a fixed order: the total of the Media directory, then each of seven category
         * folders, then the status download folder, and last the row lists. It returns the
         * formatted total for onPostExecute, or null when the activity was already gone at the
         * start.
         */
        @Override
        public String doInBackground(Void... voids) {
            // Held in a local until the scan returns, so the reference stays set while it runs.
            WCMainActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            // Counts each entry directly inside Media once, whether it is a file or a folder.
            String root = Environment.getExternalStorageDirectory().toString();
            String dRoot = root + "/Android/media/com.whatsapp/WhatsApp/Media/";
            File f = new File(dRoot);
            File[] files = f.listFiles();
            long mediaSize = 0;
            // listFiles returns null when the directory is absent or unreadable, and the total
            // then stays 0. With two entries measuring 300 and 500 bytes, the total is 800.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    long size = FileSizes.measure(files[i]);
                    Log.d("WCMainActivity", files[i].getPath());
                    mediaSize = mediaSize + size;
                }
            }
            activityRef.get().totalMediaSize = mediaSize;
            // Every category block follows one pattern. If the folder is absent, mkdir creates it
            // and, on success, its Sent subfolder; mkdir makes only the last path element, so it
            // fails when a parent is absent. If the folder exists, the Sent subfolder is created
            // when absent and the folder is measured. A folder created in this pass is not
            // measured, so its size and text keep their earlier values.
            root = Environment.getExternalStorageDirectory().toString();
            //Directory for images
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images";
            File directory_images = new File(activityRef.get().currentPath);
            File directory_images_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images" + "/" + activityRef.get().sentFolderName);
            if (!directory_images.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!directory_images_sent.exists()) {
                            if (!directory_images_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!directory_images_sent.exists()) {
                    if (!directory_images_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // The size comes from the path constant that the row and onItemClick also use.
                // formatShortFileSize uses the activity as its Context for locale and unit style.
                activityRef.get().imagesSize = FileSizes.measure(new File(WhatsAppPaths.imagesPath));
                activityRef.get().imagesSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().imagesSize);

            }

            //Directory for documents
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents";
            // Same steps as images, here for the documents folder and documentsPath.
            File directory_documents = new File(activityRef.get().currentPath);
            File directory_docs_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents" + "/" + activityRef.get().sentFolderName);
            if (!directory_documents.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents");
                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!directory_docs_sent.exists()) {
                            if (!directory_docs_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!directory_docs_sent.exists()) {
                    if (!directory_docs_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().documentsSize = FileSizes.measure(new File(WhatsAppPaths.documentsPath));
                activityRef.get().documentsSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().documentsSize);

            }

            //Directory for videos
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video";
            // Same steps, here for the video folder and videosPath.
            File directory_videos = new File(activityRef.get().currentPath);
            File directory_videos_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video" + "/" + activityRef.get().sentFolderName);
            if (!directory_videos.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");

                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!directory_videos_sent.exists()) {
                            if (!directory_videos_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!directory_videos_sent.exists()) {
                    if (!directory_videos_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().videosSize = FileSizes.measure(new File(WhatsAppPaths.videosPath));
                activityRef.get().videosSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().videosSize);

            }
            //Directory for audio
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio";
            // Same steps, here for the audio folder and audioPath.
            File directory_audios = new File(activityRef.get().currentPath);
            File directory_audios_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio" + "/" + activityRef.get().sentFolderName);
            if (!directory_audios.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio");

                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!directory_audios_sent.exists()) {
                            if (!directory_audios_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!directory_audios_sent.exists()) {
                    if (!directory_audios_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().audioSize = FileSizes.measure(new File(WhatsAppPaths.audioPath));
                activityRef.get().audioSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().audioSize);

            }
//Wallpaper
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WallPaper";
            // Same steps, but the size is measured at currentPath, the WallPaper folder built
            // above, while the row later carries WhatsAppPaths.wallpapersPath.
            File wallpaper_chats = new File(activityRef.get().currentPath);
            File wallpaper_chats_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WallPaper" + "/" + activityRef.get().sentFolderName);
            if (!wallpaper_chats.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WallPaper");
                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!wallpaper_chats_sent.exists()) {
                            if (!wallpaper_chats_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("FIle", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!wallpaper_chats_sent.exists()) {
                    if (!wallpaper_chats_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().wallpapersSize = FileSizes.measure(new File(activityRef.get().currentPath));
                activityRef.get().wallpapersSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().wallpapersSize);

            }
//for gifs image
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs";
            // Same steps, here for the animated gifs folder and gifsPath.
            File animations = new File(activityRef.get().currentPath);
            File animation_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs" + "/" + activityRef.get().sentFolderName);
            if (!animations.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs");
                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!animation_sent.exists()) {
                            if (!animation_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!animation_sent.exists()) {
                    if (!animation_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().gifsSize = FileSizes.measure(new File(WhatsAppPaths.gifsPath));
                activityRef.get().gifsSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().gifsSize);

            }
//Voice Notes
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes";
            // Same steps; the size is measured at currentPath, while the row later carries
            // WhatsAppPaths.voiceNotesPath.
            File vnotes = new File(activityRef.get().currentPath);
            File vnotes_sent = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes" + "/" + activityRef.get().sentFolderName);
            if (!vnotes.exists()) {
                File app = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
                if (!app.exists()) {
                    if (!app.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!vnotes_sent.exists()) {
                            if (!vnotes_sent.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!vnotes_sent.exists()) {
                    if (!vnotes_sent.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                activityRef.get().voiceNotesSize = FileSizes.measure(new File(activityRef.get().currentPath));
                activityRef.get().voiceNotesSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().voiceNotesSize);

            }
// Status
            activityRef.get().currentPath = root + "/Android/media/com.whatsapp/WhatsApp/Media/.Status Download";
            // Only this folder itself is created, with no Sent subfolder, and as in the other
            // blocks a folder created in this pass is not measured.
            File status = new File(activityRef.get().currentPath);
            if (!status.exists()) {
                if (!status.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                }
            } else {
                // The Status category row shows this size but carries WhatsAppPaths.statusPath as
                // its path.
                activityRef.get().statusSize = FileSizes.measure(new File(activityRef.get().currentPath));
                activityRef.get().statusSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().statusSize);
            }
            // Formats the total computed at the start, which is 0 when the Media listing failed.
            activityRef.get().totalSizeText = Formatter.formatShortFileSize(activityRef.get(), activityRef.get().totalMediaSize);

            // Four fixed category rows in display order: images, documents, videos and status.
            // Each takes its label from resources, the size text set above (null if not measured),
            // its path, an icon and a colour.
            categoryItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.images),
                            activityRef.get().imagesSizeText,
                            WhatsAppPaths.imagesPath,
                            R.drawable.ic_image,
                            R.color.green)
            );

            categoryItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.documents),
                            activityRef.get().documentsSizeText,
                            WhatsAppPaths.documentsPath,
                            R.drawable.ic_folder,
                            R.color.orange)
            );

            categoryItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.videos),
                            activityRef.get().videosSizeText,
                            WhatsAppPaths.videosPath,
                            R.drawable.ic_video,
                            R.color.blue)
            );

            categoryItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.status),
                            activityRef.get().statusSizeText,
                            WhatsAppPaths.statusPath,
                            R.drawable.ic_status,
                            R.color.orange)
            );

            // Four fixed folder rows come first: audio, voice notes, wallpapers and gifs.
            folderItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.audio_files),
                            activityRef.get().audioSizeText,
                            WhatsAppPaths.audioPath,
                            R.drawable.ic_library_music_black,
                            R.color.purple)
            );
            folderItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.voice_files),
                            activityRef.get().voiceNotesSizeText,
                            WhatsAppPaths.voiceNotesPath,
                            R.drawable.ic_queue_music_black,
                            R.color.lightblue)
            );
            folderItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.wallpapers),
                            activityRef.get().wallpapersSizeText,
                            WhatsAppPaths.wallpapersPath,
                            R.drawable.ic_image,
                            R.color.maroon)
            );
            folderItems.add(
                    new models.StorageItem(activityRef.get().getString(R.string.gifs),
                            activityRef.get().gifsSizeText,
                            WhatsAppPaths.gifsPath,
                            R.drawable.camera_iris,
                            R.color.orange)
            );

            // Adds one row for each Media entry, file or folder, that equals no known folder, and
            // measures it again here. A name starting with the nine-character prefix tested below
            // loses that prefix, so the prefix followed by Stickers shows as Stickers; a name such
            // as Backups shows unchanged.
            if (files != null) {

                for (int i = 0; i < files.length; i++) {

                    if (!activityRef.get().knownFolders.contains(files[i])) {
                        long size = FileSizes.measure(files[i]);
                        String path = files[i].getPath();
                        String dir = files[i].getName();
                        if (dir.startsWith("WhatsApp "))
                            dir = dir.substring(9);
                        String readableSize = Formatter.formatShortFileSize(activityRef.get(), size);
                        folderItems.add(
                                new models.StorageItem(dir,
                                        readableSize,
                                        path,
                                        R.drawable.ic_folder,
                                        R.color.black)
                        );
                    }
                }
            }
            // Reads the text through the local reference taken at the start of the scan.
            return activity.totalSizeText;
        }

        /**
         * Runs on the main thread after doInBackground. It shows the total, replaces both
         * adapters' rows with the lists read in the background, so a repeated scan, such as the
         * one from onCreate followed by the one from onResume, does not append a second copy, and
         * closes the progress dialog.
         */
        @Override
        public void onPostExecute(String string) {
            // A null activity means it was collected during the scan; the rows are then dropped.
            WCMainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Writes the text returned by doInBackground into the total view.
            activity.totalSizeView.setText(string);
            // Changes the lists in place because they are the instances passed to the adapters in
            // onCreate; notifyDataSetChanged then redraws each list.
            activity.categoryItems.clear();
            activity.categoryItems.addAll(categoryItems);
            activity.categoryAdapter.notifyDataSetChanged();
            activity.folderItems.clear();
            activity.folderItems.addAll(folderItems);
            activity.folderAdapter.notifyDataSetChanged();
            // The first scan to finish closes the spinner opened in onCreate; for later scans it
            // is already closed.
            activity.progressDialog.dismiss();

        }
    }
}
