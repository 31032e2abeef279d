/*
 * Click handler: kind 0 launches a fixed companion app when it is installed, and otherwise shows a
 * download prompt whose buttons use MarketOpenListener and CloseDialogListener. Any other kind
 * dismisses a Dialog target.
 */
package app.listeners;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import com.fentavio.sharkspace.R;

import java.util.Objects;

public final class LaunchOrInstallListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public LaunchOrInstallListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;

                Objects.requireNonNull(activity);

                boolean installed;
                // getPackageInfo throws NameNotFoundException when the package is absent, so the
                // exception itself is the not-installed signal. The flag only widens what a
                // successful lookup returns.
                try {
                    activity.getPackageManager().getPackageInfo("com.example.logomaker", PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if (installed) {

                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.example.logomaker"));
                } else {
                    final Dialog dialog  = new Dialog(activity);
                    dialog.setContentView(R.layout.greenshark_dialog_logo_maker);
                    Button buttonDLoad = dialog.findViewById(R.id.download);
                    Button buttonClose = dialog.findViewById(R.id.close);
                    dialog.show();
                    // Making the dialog non-cancelable leaves its two buttons as the only way out,
                    // because back presses and outside touches no longer dismiss it.
                    dialog.setCancelable(false);

                    buttonDLoad.setOnClickListener(new MarketOpenListener(activity, "com.example.logomaker", 0));
                    buttonClose.setOnClickListener(new CloseDialogListener(activity, dialog));
                }
                break;


            default:

                Dialog dialog = (Dialog) target;

                dialog.dismiss();


                break;
        }
    }
}
