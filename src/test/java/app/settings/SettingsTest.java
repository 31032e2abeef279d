package app.settings;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.fentavio.sharkspace.BoosterSetingActivity;
import com.fentavio.sharkspace.GreensharkStoreActivity;
import com.fentavio.sharkspace.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsHelper;
import billing.Billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the settings screen, theme picker, FPS and DND services, booster whitelist and store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
    }

    @Test
    public void storeBuyAnswersUnpaidAndOnlyAPaidAnswerUnlocks() {
        ListView list = Robolectric.buildActivity(GreensharkStoreActivity.class).setup().get().findViewById(R.id.store_list);
        list.performItemClick(null, 2, 2);
        assertFalse(PrefsHelper.getBoolean("HEXAGON_THEME_IS_PURCHASED", false));
        assertTrue(((TextView) list.getAdapter().getView(2, null, list)).getText().toString().endsWith("(tap to buy)"));
        Billing.setPaidForTest("HEXAGON_THEME_IS_PURCHASED", true);
        try {
            list.performItemClick(null, 2, 2);
        } finally {
            Billing.setPaidForTest("HEXAGON_THEME_IS_PURCHASED", false);
        }
        assertTrue(PrefsHelper.getBoolean("HEXAGON_THEME_IS_PURCHASED", false));
        assertFalse(PrefsHelper.getBoolean("SHARK_THEME_IS_PURCHASED", false));
    }

    @Test
    public void whitelistKeepsMarkedApps() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        ListView list = Robolectric.buildActivity(BoosterSetingActivity.class).setup().get().findViewById(R.id.whitelist_list);
        list.performItemClick(null, 0, 0);
        assertTrue(PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", null).contains("com.example.game"));
        list.performItemClick(null, 0, 0);
        assertFalse(PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", null).contains("com.example.game"));
    }
}
