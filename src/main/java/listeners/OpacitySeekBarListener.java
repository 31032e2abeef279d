package listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

/** Shows the opacity in percent, stores it and updates the running overlay. */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CrosshairActivity activity;
    private final TextView label;

    public OpacitySeekBarListener(CrosshairActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.opacity = progress;
        label.setText(progress + "%");
        activity.preferences.editor.putInt("opacity", progress);
        activity.preferences.editor.commit();
        activity.sendServiceUpdate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
