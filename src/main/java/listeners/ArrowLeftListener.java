package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class ArrowLeftListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public ArrowLeftListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCrossHairViewClick(v);
    }
}
