/*
 * Click handler that starts GreensharkStoreActivity from the activity and then dismisses the given
 * dialog. It does not hide the system UI afterwards, unlike the close and confirm handlers.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fentavio.sharkspace.GreensharkStoreActivity;

import java.util.Objects;

public final class OpenStoreDismissListener implements View.OnClickListener {

    public final BoosterActivity activity;
    public final Dialog dialog;

    public OpenStoreDismissListener(BoosterActivity activity, Dialog dialog) {

         this.activity = activity;
         this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        BoosterActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, GreensharkStoreActivity.class));

        dialog.dismiss();

    }
}
