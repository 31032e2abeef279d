package com.fentavio.sharkspace.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.fentavio.sharkspace.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Paths, keys and values of the GFX tool are the hidden-string tokens "s" + id. */
@RunWith(RobolectricTestRunner.class)
public class GfxMainActivityTest {
    private static final String GAME = "s-16533190106998";
    private static final String PREFIX = "s-89435964989302", CLOSE = "s-89470324727670";
    private static final String RESOLUTION = "s-187279614959478", STYLES = "s-188490795736950", SHADOWS = "s-178470637035382";
    private File config;

    private static String entry(String key, String value) {
        return PREFIX + key + value + CLOSE + "\n" + "-".repeat(60) + "\n";
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Before
    public void prepareConfig() throws Exception {
        config = new File(Environment.getExternalStorageDirectory().getPath() + "s-92734499872630");
        Files.write(config.toPath(), (entry(RESOLUTION, "old") + entry(STYLES, "old") + entry(SHADOWS, "old")).getBytes());
    }

    private GfxMainActivity open() {
        return Robolectric.buildActivity(GfxMainActivity.class).setup().get();
    }

    @Test
    public void acceptRewritesTheConfigStoresTheChoicesAndThenRunsTheGame() throws Exception {
        GfxMainActivity gfx = open();
        gfx.googlePlayRadio.performClick();
        gfx.resolutionSpinner.setSelection(3);
        gfx.stylesSpinner.setSelection(2);
        gfx.acceptButton.performClick();

        String text = read(config);
        assertTrue(text.contains(PREFIX + RESOLUTION + "s-188993306910582"));
        assertTrue(text.contains(PREFIX + STYLES + "s-185501498498934"));
        assertTrue(text.contains(PREFIX + SHADOWS + "s-179278090887030"));
        assertEquals("placeholder asset s-88078755323766\n",
                read(new File(Environment.getExternalStorageDirectory().getPath() + "s-100809038389110")));
        assertEquals(3, gfx.getSharedPreferences("s-230937957523318", 0).getInt("s-95332955086710", -1));
        assertEquals(gfx.getString(R.string.run_game), gfx.acceptButton.getText().toString());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".Main";
        shadowOf(gfx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
        gfx.acceptButton.performClick();
        assertEquals(GAME, shadowOf(gfx).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(GAME, shadowOf((ActivityManager) gfx.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void acceptWithoutRegionOnlyAsksForOne() throws Exception {
        GfxMainActivity gfx = open();
        gfx.resolutionSpinner.setSelection(3);
        gfx.acceptButton.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(read(config).contains("s-188993306910582"));
        assertEquals(gfx.getString(R.string.gfx_accept), gfx.acceptButton.getText().toString());
    }
}
