package app.cache.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.applovin.exoplayer2.a0_2;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;

import common.DialogTitle;

import dialogmodel.DialogButton;
import dialogmodel.DialogMessage;
import dialogmodel.TextAlignment;

import dialogs.MessageDialog;

import java.util.List;
import java.util.Objects;

/**
 * Asks for confirmation before packageName is removed from the whitelist, using a centred title, a
 * delete button and a cancel button.
 */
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
        List<String> whitelistRef = WhitelistActivity.whitelist;
        String string = activityRef.getString(R.string.remove_from_whitelist);
        TextAlignment alignment = TextAlignment.CENTER;
        DialogTitle title = new DialogTitle(string, alignment, 14);
        DialogMessage.Text message = new DialogMessage.Text(packageName, alignment);
        String string2 = activityRef.getString(R.string.delete);
        // The callback gets this button so it can remove exactly this view once the entry is
        // deleted.
        WhitelistDeleteCallback deleteCallback = new WhitelistDeleteCallback(activityRef, packageName, button);
        DialogButton deleteButton = new DialogButton(string2, -111, deleteCallback);
        String string3 = activityRef.getString(R.string.cancel);
        a0_2 cancelListener = a0_2.j;
        DialogButton cancelButton = new DialogButton(string3, -111, cancelListener);
        Dialog dialog = new MessageDialog(activityRef, title, message, false, deleteButton, cancelButton, -111, null, null).dialog;
        // Fails fast with a clear message if MessageDialog produced no dialog, rather than with a
        // bare NullPointerException.
        Objects.requireNonNull(dialog, "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
        dialog.show();
    }
}
