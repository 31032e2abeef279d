/*
 * Decides the first screen at launch. If no GPU_RENDERER value has been stored, it starts
 * GpuCheck. Otherwise it runs the app's startupManager when the Application is a GreenSharkApp,
 * and if not it opens the theme screen directly. openThemeActivity maps the saved APP_THEME_PREF
 * to one of the four main activities.
 */
package com.fentavio.sharkspace;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.exoplayer2.h.OpenThemeCallback;

import app.prefs.PrefsHelper;

public class SplashActivity extends AppCompatActivity {

    public static final int NONE = 0;

    public void openThemeActivity() {
        // An unset preference defaults to MYSTIC_THEME. Example: a stored NEON_THEME fails the
        // first two comparisons and opens NeonMainActivity on the third. Any unrecognised value
        // falls through to MysticMainActivity. Every branch calls finish, so Back does not return
        // here.
        if(PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.MYSTIC_THEME) {
            Intent intent = new Intent(this, MysticMainActivity.class);
            startActivity(intent);
            finish();
        } else if(PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.SHARK_THEME) {
            Intent intent = new Intent(this, SharkMainActivity.class);
            startActivity(intent);
            finish();
        } else if(PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.NEON_THEME) {
            Intent intent = new Intent(this, NeonMainActivity.class);
            startActivity(intent);
            finish();
        } else if(PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.HEXAGON_THEME) {
            Intent intent = new Intent(this, HexagonMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MysticMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper.init(this);
        String gpuRenderer = PrefsHelper.getString("GPU_RENDERER", null);
        // A null GPU_RENDERER marks that no renderer has been recorded yet, so the GpuCheck screen
        // is shown instead of any theme.
        if (gpuRenderer == null) {
            Intent intent = new Intent(this, GpuCheck.class);
            startActivity(intent);
            finish();
        } else {
            Application app = getApplication();
            if (!(app instanceof GreenSharkApp)) {
                openThemeActivity();
                return;
            }
            GreenSharkApp application = (GreenSharkApp) app;
            application.startupManager.start(this, new OpenThemeCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
