/*
 * Checks how the GFX screen rewrites a text config file on external storage, stores the spinner
 * choices and then launches the game package. entry builds one config line as PREFIX, key, value
 * and CLOSE, followed by a newline and a rule of 60 dashes. Before each test, prepareConfig writes
 * a fresh config with all three keys set to "old"; open builds the activity and remembers it, so
 * the accept dialog can be dismissed afterwards. The accept button acts in two steps: the first
 * press applies the choices and changes its label, and the second press runs the game.
 */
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

import org.junit.After;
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
    /**
     * The package the second accept press must launch; it must also be the package passed to
     * killBackgroundProcesses, which ShadowActivityManager reports through getBackgroundPackage.
     */
    private static final String GAME = "s-16533190106998";
    private static final String PREFIX = "s-89435964989302", CLOSE = "s-89470324727670";
    private static final String RESOLUTION = "s-187279614959478", STYLES = "s-188490795736950", SHADOWS = "s-178470637035382";
    /**
     * Rewritten in place by the activity, so reading it after accept shows the result.
     */
    private File config;
    private GfxMainActivity opened;

    private static String entry(String key, String value) {
        return PREFIX + key + value + CLOSE + "\n" + "-".repeat(60) + "\n";
    }

    /**
     * Decodes with the platform default charset, the same one getBytes uses when the tests write
     * the file.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Before
    public void prepareConfig() throws Exception {
        config = new File(Environment.getExternalStorageDirectory().getPath() + "s-92734499872630");
        Files.write(config.toPath(), (entry(RESOLUTION, "old") + entry(STYLES, "old") + entry(SHADOWS, "old")).getBytes());
    }

    private GfxMainActivity open() {
        return opened = Robolectric.buildActivity(GfxMainActivity.class).setup().get();
    }

    /** A shown accept dialog is closed, so its animation can't end in the next test. */
    @After
    public void closeAcceptDialog() {
        if (opened != null && opened.acceptDialog != null) {
            opened.acceptDialog.dismiss();
        }
    }

    @Test
    public void acceptRewritesTheConfigStoresTheChoicesAndThenRunsTheGame() throws Exception {
        GfxMainActivity gfx = open();
        // A radio choice is required; without one, accept only shows a toast, as the last test
        // shows.
        gfx.googlePlayRadio.performClick();
        gfx.resolutionSpinner.setSelection(3);
        gfx.stylesSpinner.setSelection(2);
        gfx.acceptButton.performClick();

        // After one press, each key's value is replaced by the token for the chosen position, an
        // extra asset file is written, and resolution position 3 is stored in the activity's
        // preferences.
        String text = read(config);
        assertTrue(text.contains(PREFIX + RESOLUTION + "s-188993306910582"));
        assertTrue(text.contains(PREFIX + STYLES + "s-185501498498934"));
        assertTrue(text.contains(PREFIX + SHADOWS + "s-179278090887030"));
        assertEquals("placeholder asset s-88078755323766\n",
                read(new File(Environment.getExternalStorageDirectory().getPath() + "s-100809038389110")));
        assertEquals(3, gfx.getSharedPreferences("s-230937957523318", 0).getInt("s-95332955086710", -1));
        assertEquals(gfx.getString(R.string.run_game), gfx.acceptButton.getText().toString());

        // A launcher ResolveInfo bound to GAME, so the second press finds a launch intent for the
        // package.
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
    public void acceptAtResolutionZeroKeepsTheFileValueWhenNoneWasRead() throws Exception {
        GfxMainActivity gfx = open();
        gfx.googlePlayRadio.performClick();
        // With the resolution spinner left at position 0 and no value read from the file, the
        // resolution line keeps "old" right up to CLOSE.
        gfx.acceptButton.performClick();
        assertTrue(read(config).contains(PREFIX + RESOLUTION + "old" + CLOSE));
    }

    @Test
    public void acceptReadsTheResolutionAndWritesKeysAtTheEndOfTheFile() throws Exception {
        // Section marker, then the resolution marker and the styles key close to the end.
        Files.write(config.toPath(), ("s-88370813099894" + "s-89749497601910" + entry(RESOLUTION, "old")
                + "s-89856871784310" + "mid" + "s-90140339625846" + PREFIX + STYLES + "old" + CLOSE).getBytes());
        // After accept, the file starts with a different marker sequence, the resolution line
        // holds a new token followed directly by the mid text, and the styles key near the end is
        // still found and rewritten.
        GfxMainActivity gfx = open();
        gfx.googlePlayRadio.performClick();
        gfx.stylesSpinner.setSelection(2);
        gfx.acceptButton.performClick();

        String text = read(config);
        assertTrue(text.startsWith("s-228730344333174" + "s-89908411391862" + "s-89749497601910"));
        assertTrue(text.contains(PREFIX + RESOLUTION + "s-90144634593142" + "mid"));
        assertTrue(text.contains(PREFIX + STYLES + "s-185501498498934"));
    }

    @Test
    public void liteAcceptAppliesTheLitePresetAndResolution() throws Exception {
        // Lite mode edits a separate file with its own resolution key and its own leading markers.
        File lite = new File(Environment.getExternalStorageDirectory().getPath() + "s-74940450365302");
        String liteResolution = "s-188160083255158";
        Files.write(lite.toPath(), ("s-89934181195638" + "s-89938476162934" + entry(liteResolution, "old")
                + "s-89221216624502").getBytes());
        GfxMainActivity gfx = open();
        gfx.liteRadio.performClick();
        gfx.graphicsLiteSpinner.setSelection(1);
        gfx.resolutionSpinner.setSelection(3);
        gfx.acceptButton.performClick();

        String text = read(lite);
        assertTrue(text.startsWith("s-194173037469558" + "s-89070892769142" + "s-89938476162934"));
        assertTrue(text.contains(PREFIX + liteResolution + "s-188065593974646"));
    }

    @Test
    public void acceptWithoutRegionOnlyAsksForOne() throws Exception {
        // No radio is chosen here, so accept shows a toast, leaves the config unchanged and keeps
        // the accept label.
        GfxMainActivity gfx = open();
        gfx.resolutionSpinner.setSelection(3);
        gfx.acceptButton.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(read(config).contains("s-188993306910582"));
        assertEquals(gfx.getString(R.string.gfx_accept), gfx.acceptButton.getText().toString());
    }
}
