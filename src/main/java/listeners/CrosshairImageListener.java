package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class CrosshairImageListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public CrosshairImageListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCrossHairViewClick(v);
    }
}
