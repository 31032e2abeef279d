package listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

/** Shows the size in percent, stores it and updates the running overlay. */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CrosshairActivity activity;
    private final TextView label;

    public SizeSeekBarListener(CrosshairActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.size = progress;
        label.setText(progress + "%");
        activity.preferences.editor.putInt("size", progress);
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
