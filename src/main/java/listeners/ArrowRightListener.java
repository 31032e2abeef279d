package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class ArrowRightListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public ArrowRightListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCrossHairViewClick(v);
    }
}
