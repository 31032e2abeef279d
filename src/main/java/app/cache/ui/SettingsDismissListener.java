/*
 * Dialog click handler with two shared instances, CLOSE_SETTINGS for option 0 and CLOSE_OTHER for
 * option 1; every option ends by dismissing the dialog, whichever button was pressed.
 */
package app.cache.ui;

import android.content.DialogInterface;

import app.files.CleanerFragment;

import com.fentavio.sharkspace.cachecleaner.controllers.SettingsActivity;

public final class SettingsDismissListener implements DialogInterface.OnClickListener {

    public static final SettingsDismissListener CLOSE_SETTINGS = new SettingsDismissListener(0);
    public static final SettingsDismissListener CLOSE_OTHER = new SettingsDismissListener(1);
    /**
     * 0 takes the SettingsActivity branch; any other value, including 1, takes the CleanerFragment
     * branch.
     */
    public final int option;

    public SettingsDismissListener(int option) {
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                int settingsValue = SettingsActivity.SettingsFragment.defaultValue;
                dialog.dismiss();
                return;
            default:
                int cleanerValue = CleanerFragment.defaultValue;
                dialog.dismiss();
        }
    }
}
