/*
 * Robolectric tests of the cache cleaner screen and the whitelist screen. setUp installs two
 * packages and writes a 1000-byte and a 2048-byte file under each app's external
 * Android/data/<pkg>/cache/img folder. Analyze and clean finish on a worker thread, so awaitResult
 * polls the status text while idling the main looper. The whitelist lives in the default
 * SharedPreferences under "whitelist" as paths relative to external storage; tests write it before
 * building the activity.
 */
package com.fentavio.sharkspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {

    private SharedPreferences prefs;
    private File one;
    private File two;

    @Before
    public void setUp() throws IOException {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        one = cacheFile("com.game.one", 1000);
        two = cacheFile("com.game.two", 2048);
    }

    private File cacheFile(String pkg, int size) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The folder follows Android/data/<package>/cache below external storage, with one
        // subfolder, and holds one file of the given size.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache/img");
        dir.mkdirs();
        File file = new File(dir, "c.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Lets the worker thread and the UI updates it posts run until the result is shown. */
    private String awaitResult(MainActivity activity) throws InterruptedException {
        // This polls at most 500 rounds of about 10 ms, roughly 5 seconds, until the text starts
        // with "Found " or "Freed ". On timeout it returns whatever text is shown, so the
        // assertion fails with that text.
        for (int i = 0; i < 500 && !activity.statusText.getText().toString().matches("(Found|Freed) .*"); i++) {
            // The sleep gives the worker thread time to run, and idle() runs the UI updates it has
            // posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.statusText.getText().toString();
    }

    @Test
    public void analyzeFindsTheCacheFilesOfBothApps() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.analyzeBtn).performClick();
        // 1000 + 2048 = 3048 bytes, and 3048 / 1024 = 2.98, shown to one decimal as 3.0 KB.
        assertEquals("Found 3.0 KB", awaitResult(activity));
        // One row per found file.
        assertEquals(2, activity.filesLayout.getChildCount());
        assertEquals("100%", activity.percentText.getText().toString());
        // Analyze only measures and deletes nothing.
        assertTrue(one.exists() && two.exists());
        assertTrue(activity.findViewById(R.id.cleanBtn).isEnabled());
    }

    @Test
    public void cleanDeletesAllButTheWhitelistedFolder() throws InterruptedException {
        prefs.edit().putStringSet("whitelist", Collections.singleton("Android/data/com.game.two")).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.cleanBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // com.game.two's folder is whitelisted, so only the 1000-byte file is freed and counted.
        assertEquals("Freed 1000 B", awaitResult(activity));
        assertFalse(one.exists());
        assertTrue(two.exists());
    }

    @Test
    public void removingAnEntryUpdatesTheStoredSetAndCancelKeepsIt() {
        prefs.edit().putStringSet("whitelist", new HashSet<>(Arrays.asList("Download", "Games"))).commit();
        WhitelistActivity activity = Robolectric.setupActivity(WhitelistActivity.class);
        // The order of a string set is not fixed, so the Download button is picked by its text
        // from the first two.
        Button download = (Button) activity.buttonContainer.getChildAt(((Button) activity.buttonContainer.getChildAt(0)).getText().equals("Download") ? 0 : 1);
        download.performClick();
        // The negative button leaves the stored set unchanged.
        ShadowDialog.getLatestDialog().findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_negative).performClick();
        assertEquals(2, prefs.getStringSet("whitelist", null).size());
        download.performClick();
        ShadowDialog.getLatestDialog().findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
        assertEquals(Collections.singleton("Games"), prefs.getStringSet("whitelist", null));
        assertEquals(1, activity.buttonContainer.getChildCount());
    }

    @Test
    public void aPickedFolderIsAddedToTheWhitelist() {
        WhitelistActivity activity = Robolectric.setupActivity(WhitelistActivity.class);
        activity.findViewById(R.id.addFolderBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // A tree URI whose document id is primary:Games; the test expects it to be stored as the
        // relative path "Games".
        Intent result = new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AGames"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(Collections.singleton("Games"), prefs.getStringSet("whitelist", null));
        assertEquals("Games", ((Button) activity.buttonContainer.getChildAt(0)).getText().toString());
    }
}
