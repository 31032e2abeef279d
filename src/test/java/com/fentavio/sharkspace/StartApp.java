/*
 * Builds the start intent from system properties, then builds each activity in turn. After each
 * one it idles the main looper so delayed redirects fire, and it follows the next started intent
 * until an activity starts nothing. The last activity's decor view is walked for visible texts and
 * drawn into a bitmap that is written as a PNG.
 */
package com.fentavio.sharkspace;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ping.Pinger;
import app.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric. With no -Dstart.activity it starts the
 * manifest's LAUNCHER activity and follows each activity it starts until one stays; with
 * -Dstart.activity=<class> (and -Dstart.extras=key=value,...) it opens that screen. It prints the activity
 * and the texts on screen and writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The one setting pointing outside hosts at this machine: the status screens' pinger.
        PrefsHelper.init(app);
        PrefsHelper.putString(Pinger.HOST_PREF, "127.0.0.1");
        // An empty value, the default, selects the launcher intent.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // Splitting "" gives one empty entry, which is skipped because indexOf returns -1. Only
        // the first '=' splits, so "a=b=c" puts "b=c" under key a, and "=x" is skipped because eq
        // is 0. All values are strings.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        Activity activity = null;
        // The loop ends when an activity starts nothing, and activity then holds the last one. A
        // null launch intent leaves activity null, and getWindow() then throws.
        while (intent != null) {
            // The component class must be an Activity subclass, or asSubclass throws
            // ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Only posts due within 5 seconds run; a redirect delayed longer than that is not
            // followed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("START: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // createBitmap rejects a zero width or height, which a root that was never laid out would
        // have, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Texts are gathered depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
