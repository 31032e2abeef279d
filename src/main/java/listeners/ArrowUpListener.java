package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class ArrowUpListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public ArrowUpListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCrossHairViewClick(v);
    }
}
