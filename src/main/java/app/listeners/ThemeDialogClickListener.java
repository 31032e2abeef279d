/*
 * Handles two clicks selected by a mode fixed at construction. From the booster screen it opens
 * MainActivity; from the theme switcher it stores the chosen option as the theme preference,
 * closes the shared dialog and restarts through SplashActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentavio.sharkspace.SplashActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import app.prefs.PrefsHelper;
import app.settings.SwitcherFragment;

import java.util.Objects;

public final class ThemeDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ThemeDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Activity activity = (BoosterActivity) target;
                // Throws a NullPointerException when no target was given, before any intent is
                // built.
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);

                break;
            }
            default: {
                SwitcherFragment fragment = (SwitcherFragment) target;
                // switch APP_THEME_PREF
                PrefsHelper.putInt("APP_THEME_PREF", fragment.selectedOption);
                // dismiss dialog
                SwitcherFragment.activeDialog.dismiss();
                // restart through Splash
                Intent intent = new Intent(fragment.getActivity(), SplashActivity.class);
                fragment.startActivity(intent);
                // Finishing the host after starting the splash removes it from the back stack, so
                // only the restarted screens remain.
                fragment.getActivity().finish();
                break;
            }
        }
    }
}
