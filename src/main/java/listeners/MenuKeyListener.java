package listeners;

import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

public class MenuKeyListener implements View.OnClickListener {
    private final CrosshairActivity activity;

    public MenuKeyListener(CrosshairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCrossHairViewClick(v);
    }
}
