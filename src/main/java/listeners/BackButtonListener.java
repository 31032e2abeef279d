package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class BackButtonListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public BackButtonListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
