package com.fentavio.sharkspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.fentavio.sharkspace.SonicCode.bean.DrawOverlayActivity;
import com.fentavio.sharkspace.minigame.MiniGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private static final String HOME = "https://minigames.example/home";

    private static void setUsageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void miniGameLoadsThePortalShowsLoadingGoesBackAndReloadsHome() {
        MiniGameActivity activity = Robolectric.setupActivity(MiniGameActivity.class);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(HOME, web.getLastLoadedUrl());
        View loading = activity.findViewById(R.id.loading_container);
        web.getWebViewClient().onPageStarted(activity.webView, HOME, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, HOME);
        assertEquals(View.GONE, loading.getVisibility());

        activity.webView.loadUrl("https://minigames.example/game/1");
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.choose_game_btn).performClick();
        assertEquals(HOME, web.getLastLoadedUrl());
    }

    @Test
    public void usageAccessPromptOpensTheSettingsAndReturnsOkOnceGranted() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<DrawOverlayActivity> controller = Robolectric.buildActivity(DrawOverlayActivity.class).setup();
        DrawOverlayActivity prompt = controller.get();
        prompt.findViewById(R.id.button_enable_overlay).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(prompt).getNextStartedActivity().getAction());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
    }
}
