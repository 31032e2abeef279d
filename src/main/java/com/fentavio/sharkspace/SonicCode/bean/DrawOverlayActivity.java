/*
 * Shows a request screen for usage-stats access and reports the outcome through the activity
 * result. The button sets a flag and opens the system usage access settings. When the activity
 * later resumes with that flag set, it checks the permission and either finishes with RESULT_OK
 * after a toast, or finishes without setting a result.
 */
package com.fentavio.sharkspace.SonicCode.bean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavio.sharkspace.R;

import permissions.PermissionUtils;

public class DrawOverlayActivity extends Activity {
    /**
     * Stays false until the settings screen is requested, so onResume does nothing on earlier
     * resumes, including the first one after onCreate.
     */
    public boolean waitingForUsageAccess;

    public final void openUsageAccessSettings(View view) {
        this.waitingForUsageAccess = true;
        try {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Throwable th) {
            Log.w("PermissionUtils", th);
            Toast.makeText(this, R.string.please_enable_usage_access, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps touches outside the window from finishing the activity before a result is chosen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_permission_request);
        ((TextView) findViewById(R.id.textview_title)).setText(R.string.usagestats_permission_request);
        ((TextView) findViewById(R.id.button_enable_overlay)).setOnClickListener(new EnableButtonListener(this));
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.waitingForUsageAccess) {
            if (PermissionUtils.hasUsageStatsPermission(this)) {
                Toast.makeText(getApplicationContext(), R.string.usagestats_granted, Toast.LENGTH_SHORT).show();
                // Defers setResult and finish to a later message on this thread's queue, after
                // onResume has returned.
                new Handler().post(new FinishResultRunnable(this));
            } else {
                // Finishes without calling setResult, so the caller receives the default cancelled
                // result.
                finish();
            }
        }
    }

    public class FinishResultRunnable implements Runnable {
        public final DrawOverlayActivity activity;

        public FinishResultRunnable(DrawOverlayActivity drawOverlayActivity) {
            this.activity = drawOverlayActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            this.activity.setResult(RESULT_OK);
            this.activity.finish();
        }
    }

    public final class EnableButtonListener implements View.OnClickListener {
        public final DrawOverlayActivity activity;

        public EnableButtonListener(DrawOverlayActivity drawOverlayActivity) {
            this.activity = drawOverlayActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.activity.openUsageAccessSettings(view);
        }
    }
}
