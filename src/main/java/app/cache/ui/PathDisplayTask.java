/*
 * Runnable that shows a file's absolute path in MainActivity's path text; it sets a view, so run
 * it on the UI thread.
 */
package app.cache.ui;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import java.io.File;

public class PathDisplayTask implements Runnable {

    public final MainActivity activity;
    public final File file;

    public PathDisplayTask(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.pathText.setText(file.getAbsolutePath().toString());
    }
}
