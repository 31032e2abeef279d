/*
 * Walks every installed app's cache folder under shared storage, skipping whitelisted folders;
 * when clean is true it also deletes each file it finds. It does this on whichever thread runs it.
 * run works in a fixed order: UI reset and scanning state are posted first, then collect gathers
 * the full file list. After that each file gets a path display, a result row and a progress
 * update, and at the end a reset and a summary are posted. The static running flag and the
 * activity's done and total counters are the state the posted UI tasks read; running is volatile
 * so the UI thread sees each change.
 */
package cleaner;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.widget.TextView;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cache.ui.ActivityUiUpdater;
import app.cache.ui.ListSyncTask;
import app.cache.ui.MainActivityResetTask;
import app.cache.ui.MainActivityTask;
import app.cache.ui.PathDisplayTask;
import app.cache.ui.ScanResultUpdater;
import app.cache.ui.ScanStateUpdater;
import app.cache.ui.ViewUpdateTask;

/**
 * Finds the cache files of the installed apps (shared storage's Android/data/PACKAGE/cache),
 * leaving out the whitelisted folders, and with clean set deletes them. Runs on a worker thread
 * and hands every view change to the UI thread.
 */
public class CleanerTask implements Runnable {

    public static volatile boolean running;
    public final MainActivity activity;
    public final boolean clean;

    public CleanerTask(MainActivity activity, boolean clean) {
        this.activity = activity;
        this.clean = clean;
    }

    @Override
    public void run() {
        MainActivity a = activity;
        running = true;
        a.done = 0;
        a.runOnUiThread(new MainActivityResetTask(a, 1));
        a.runOnUiThread(new ScanStateUpdater(a, true));
        a.runOnUiThread(new ActivityUiUpdater(a, 1));
        File root = Environment.getExternalStorageDirectory();
        // The default is a new empty set, so with no saved whitelist nothing is skipped; entries
        // are folder paths relative to the storage root.
        Set<String> whitelist = MainActivity.preferences.getStringSet("whitelist", new HashSet<String>());
        List<File> files = new ArrayList<>();
        for (ApplicationInfo app : a.getPackageManager().getInstalledApplications(0)) {
            // An app without a cache folder adds nothing, because listFiles returns null for a
            // missing directory.
            collect(new File(root, "Android/data/" + app.packageName + "/cache"), root, whitelist, files);
        }
        // total is set only after the whole tree is gathered, so done/total progress has a fixed
        // end before the first file is touched.
        a.total = files.size();
        long size = 0;
        for (File file : files) {
            a.runOnUiThread(new PathDisplayTask(a, file));
            // Read before the delete, since a deleted file reports a length of 0.
            long length = file.length();
            // In scan mode every file counts; in clean mode only a file whose delete succeeded is
            // counted and listed, so size is the bytes actually freed, e.g. files of 100 and 50
            // bytes where the second delete fails give size 100.
            if (!clean || file.delete()) {
                size += length;
                // The row view is built on this worker thread; only the posted task attaches it to
                // the screen.
                TextView view = new TextView(a);
                view.setText(file.getAbsolutePath() + "  " + MainActivity.formatSize(length));
                a.runOnUiThread(new ViewUpdateTask(a, view, file.getAbsolutePath(), 0));
                a.runOnUiThread(new ListSyncTask(a, 0));
            }
            // done counts every file, whether or not it was deleted, so it always ends equal to
            // total.
            a.done++;
            a.runOnUiThread(new MainActivityTask(a, 0));
        }
        running = false;
        a.runOnUiThread(new MainActivityResetTask(a, 0));
        a.runOnUiThread(new ScanResultUpdater(a, clean, size));
    }

    /** Adds the files under dir to out, unless dir lies in a whitelisted folder. */
    public static void collect(File dir, File root, Set<String> whitelist, List<File> out) {
        // dir is skipped if it equals a whitelisted folder or lies below one; the added "/" keeps
        // a whitelisted ".../cache" from also matching ".../cache2" while still matching
        // ".../cache/img".
        for (String entry : whitelist) {
            String folder = new File(root, entry).getPath();
            if (dir.getPath().equals(folder) || dir.getPath().startsWith(folder + "/")) {
                return;
            }
        }
        File[] children = dir.listFiles();
        // listFiles gives null for a missing, unreadable or non-directory path, and such a folder
        // contributes nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The recursion repeats the whitelist check, so a whitelisted subfolder deep
                // inside a cache is skipped as well.
                collect(child, root, whitelist, out);
            } else {
                out.add(child);
            }
        }
    }
}
