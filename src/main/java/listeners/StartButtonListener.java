package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SonicCode.crosshair.service.CrossHairService;
import com.fentavio.sharkspace.crosshair.CrosshairActivity;

/** Asks for the overlay permission when it is missing, else starts or stops the crosshair overlay. */
public class StartButtonListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public StartButtonListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        Intent service = new Intent(activity, CrossHairService.class);
        if (activity.isServiceRunning(CrossHairService.class)) {
            activity.stopService(service);
            activity.startButton.setText(R.string.start);
        } else {
            activity.startService(service);
            activity.startButton.setText(R.string.stop);
        }
    }
}
