/*
 * Click handler on a BoosterActivity: kind 0 opens the upgrade dialog, and every other kind
 * finishes the activity, so an unknown kind closes the screen instead of doing nothing.
 */
package app.listeners;

import android.view.View;

public final class ActivityActionListener implements View.OnClickListener {

    public final BoosterActivity activity;
    public final int kind;

    public ActivityActionListener(BoosterActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind) {

            case 0:
                this.activity.showUpgradeDialog();
                break;

            default:
                this.activity.finish();
                break;
        }
    }


}
