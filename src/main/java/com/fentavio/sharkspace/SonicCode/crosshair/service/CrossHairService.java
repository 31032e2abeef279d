/*
 * Draws a crosshair image as a floating system overlay whose look and placement come from stored
 * preferences. Each start command rereads the preferences and builds fresh layout parameters. It
 * then either attaches the single reused ImageView or relays it out, so a start with the IS_UPDATE
 * action applies changed settings to the visible crosshair. Destroying the service detaches the
 * view.
 */
package com.fentavio.sharkspace.SonicCode.crosshair.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fentavio.sharkspace.R;

import preferences.CrossHairPreferences;

public class CrossHairService extends Service {

    public WindowManager windowManager;
    /**
     * Created on the first start and reused by later ones, so repeated starts restyle or move one
     * overlay rather than stacking new ones.
     */
    public ImageView crossHairView;
    public WindowManager.LayoutParams layoutParams;
    public CrossHairPreferences settings;


    public void onCreate() {
        super.onCreate();
        this.settings = new CrossHairPreferences(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.VIEW");

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Unset keys fall back to a red tint, the first crosshair drawable, a 100-pixel size,
            // no offset and full opacity.
            int color = settings.sharedPreferences.getInt("color", Color.RED);
            int crossHairDrawable = settings.sharedPreferences.getInt("cross_hair", R.drawable.ic_chr_01);
            int size = settings.sharedPreferences.getInt("size", 100);
            int positionX = settings.sharedPreferences.getInt("position_x", 0);
            int positionY = settings.sharedPreferences.getInt("position_y", 0);
            int progress = settings.sharedPreferences.getInt("opacity", 100);
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (crossHairView == null) {
                crossHairView = new ImageView(this);
            }

            crossHairView.setImageResource(crossHairDrawable);
            crossHairView.setImageTintList(ColorStateList.valueOf(color));

            // Android 8.0 and later reject TYPE_PHONE for app overlays, so
            // TYPE_APPLICATION_OVERLAY is used there.
            int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE leaves key input with whatever window lies beneath the crosshair.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.CENTER;
            // Opacity is stored as a percentage, so 40 becomes an alpha of 0.4 and 100 is fully
            // opaque.
            layoutParams.alpha = progress / 100f;
            layoutParams.width = size;
            layoutParams.height = size;
            layoutParams.x = positionX;
            // Offsets are measured from the screen centre. Y is negated, so a stored position_y of
            // 50 places the crosshair 50 pixels above centre.
            layoutParams.y = -positionY;

            // The IS_UPDATE action relayouts the attached view. Any other start, including a null
            // intent, adds it, unless it is already attached, when it is relaid out as well.
            if ((intent == null || intent.getAction() == null || !intent.getAction().equals("IS_UPDATE")) && crossHairView.getParent() == null) {
                windowManager.addView(crossHairView, layoutParams);
            } else {
                windowManager.updateViewLayout(crossHairView, layoutParams);
            }
            return super.onStartCommand(intent, flags, startId);
        } catch (Exception ignored) {

        }

        // Reached when reading preferences or adding or updating the view throws; the exception is
        // discarded and 0 is returned instead of super's result.
        return 0;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay only if a start added it; a refused add leaves it unattached.
        if (crossHairView != null && crossHairView.getParent() != null) {
            windowManager.removeView(crossHairView);
        }
    }
}
