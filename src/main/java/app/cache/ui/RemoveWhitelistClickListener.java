/*
 * Click handler for a whitelisted package's button: it opens a confirm dialog whose message is the
 * package name. Only the delete button acts, through a WhitelistDeleteCallback holding the
 * activity, package name and button, which removes the entry, saves the list and removes the
 * button. The cancel button gets DismissButtonListener.INSTANCE.
 */
package app.cache.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.applovin.exoplayer2.DismissButtonListener;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

public final class RemoveWhitelistClickListener implements View.OnClickListener {

    public final WhitelistActivity activity;
    public final String packageName;
    public final Button button;

    public RemoveWhitelistClickListener(WhitelistActivity activity, String packageName, Button button) {
        this.activity = activity;
        this.packageName = packageName;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        Activity activityRef = this.activity;
        String packageName = this.packageName;
        Button button = this.button;
        // Title, delete and cancel labels all come from string resources.
        String string = activityRef.getString(R.string.remove_from_whitelist);
        TextAlignment alignment = TextAlignment.CENTER;
        String string2 = activityRef.getString(R.string.delete);
        WhitelistDeleteCallback deleteCallback = new WhitelistDeleteCallback(activityRef, packageName, button);
        String string3 = activityRef.getString(R.string.cancel);
        DismissButtonListener cancelListener = DismissButtonListener.INSTANCE;
        // setCancelable(false) means a back press or outside tap won't close the dialog, so it
        // ends only through one of its two buttons.
        MaterialDialog dialog = new MaterialDialog.Builder(activityRef).setTitle(string, alignment).setMessage(packageName, alignment)
                .setCancelable(false).setPositiveButton(string2, deleteCallback).setNegativeButton(string3, cancelListener).build();
        dialog.show();
    }
}
