/*
 * Checks the crosshair screen and its overlay service. Starting depends on the overlay permission,
 * every edit is saved to CrossHairPreferences and sent to a running service as an IS_UPDATE
 * service start, and a window the system refuses must not crash the service. Before each test,
 * open builds a fresh CrosshairActivity with overlay drawing allowed, and tests that need the
 * denied case turn it off before clicking. The service runs under a ServiceController, and the
 * updates the activity sends are replayed into it by hand, because Robolectric only records
 * service starts and does not deliver them.
 */
package com.fentavio.sharkspace.crosshair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SonicCode.crosshair.service.CrossHairService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;

import colorview.ColorPickerView;
import preferences.CrossHairPreferences;

@RunWith(RobolectricTestRunner.class)
public class CrosshairActivityTest {
    private Application app;
    private CrosshairActivity activity;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        // Granted before setup so that every test starts from the allowed state.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(CrosshairActivity.class).setup().get();
    }

    @Test
    public void startWithOverlayPermissionStartsTheService() {
        // With the permission granted, the start button launches CrossHairService and its label
        // changes to stop.
        activity.startButton.performClick();
        assertEquals(CrossHairService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.stop), activity.startButton.getText().toString());
    }

    @Test
    public void startWithoutOverlayPermissionAsksForIt() {
        // Revoked after setup, so only the click sees it: no service starts, and the overlay
        // permission settings screen opens instead.
        ShadowSettings.setCanDrawOverlays(false);
        activity.startButton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void changesAreStoredAndTakenByTheRunningOverlay() {
        // The service is created and started with start id 1, and ActivityManager is then told it
        // is running, so the activity treats it as live and sends updates.
        ServiceController<CrossHairService> service = Robolectric.buildService(CrossHairService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CrossHairService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        activity.colorPreview.performClick();
        // The color picker's first child is the ColorPickerView; selecting blue and pressing the
        // positive button stores the color, and idling runs any posted work.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).selectColor(Color.BLUE, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.crossHairImage.performClick();
        // The crosshair chooser's content holds a GridView; clicking position 4 must store
        // R.drawable.ic_chr_05.
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 4, 4);
        activity.sizeSeekBar.setProgress(60);
        activity.opacitySeekBar.setProgress(50);
        // With a step of 15, one right press and two up presses store x = 15 and y = 2 × 15 = 30;
        // the overlay later holds y as -30, so up is negative in window coordinates.
        activity.stepInput.setText("15");
        activity.arrowRightButton.performClick();
        activity.arrowUpButton.performClick();
        activity.arrowUpButton.performClick();

        CrossHairPreferences prefs = new CrossHairPreferences(app);
        assertEquals(Color.BLUE, prefs.sharedPreferences.getInt("color", 0));
        assertEquals(R.drawable.ic_chr_05, prefs.sharedPreferences.getInt("cross_hair", 0));
        assertEquals(60, prefs.sharedPreferences.getInt("size", 0));
        assertEquals(50, prefs.sharedPreferences.getInt("opacity", 0));
        assertEquals(15, prefs.sharedPreferences.getInt("position_x", 0));
        assertEquals(30, prefs.sharedPreferences.getInt("position_y", 0));

        Intent update;
        // Takes every recorded service start, checks that each is an IS_UPDATE, and replays it
        // into the controller with start ids rising from 2, so the service applies the changes in
        // the order they were made.
        for (int id = 2; (update = shadowOf(app).getNextStartedService()) != null; id++) {
            assertEquals("IS_UPDATE", update.getAction());
            service.withIntent(update).startCommand(0, id);
        }
        CrossHairService overlay = service.get();
        // Size 60 becomes the window width, opacity 50 becomes alpha 0.5, the color becomes the
        // image tint, and the view must end attached.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.crossHairView.getLayoutParams();
        assertEquals(60, params.width);
        assertEquals(0.5f, params.alpha, 0.001f);
        assertEquals(15, params.x);
        assertEquals(-30, params.y);
        assertEquals(Color.BLUE, overlay.crossHairView.getImageTintList().getDefaultColor());
        assertEquals(R.drawable.ic_chr_05, shadowOf(overlay.crossHairView.getDrawable()).getCreatedFromResId());
        assertTrue(overlay.crossHairView.isAttachedToWindow());
    }

    @Test
    public void anOverlayTheSystemRefusedStopsWithoutACrash() {
        // The service is created but not started, so its window manager can be swapped before
        // onStartCommand adds the view.
        ServiceController<CrossHairService> service = Robolectric.buildService(CrossHairService.class).create();
        WindowManager system = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The system refuses the overlay window, as it does once the overlay permission is revoked.
        service.get().windowManager = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    // Only addView fails; every other call goes to the real window manager, and an
                    // InvocationTargetException is unwrapped so the caller sees the original
                    // exception.
                    if (method.getName().equals("addView")) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    try {
                        return method.invoke(system, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        // Starting and destroying must finish without throwing, and the view has no parent, since
        // addView never succeeded.
        service.startCommand(0, 1).destroy();
        assertNull(service.get().crossHairView.getParent());
    }
}
