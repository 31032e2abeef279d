/*
 * Handles three kinds of click, chosen by the kind number, with owner and dialog cast to different
 * types for each kind. Kinds 0 and 1 close a fragment's dialog and call the host activity's
 * showInterstitialEvery and hideSystemUi. Any other kind opens a gallery file in an external
 * viewer through a content URI.
 */
package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fentavio.sharkspace.R;

import java.io.File;

import app.model.FileEntry;
import app.gallery.MediaAdapter;
import app.gamelist.StatusFragment;
import app.listeners.BoosterActivity;
import androidx.core.content.FileProvider;

public final class DialogActionListener implements View.OnClickListener
{
    /**
     * 0 and 1 select the dialog-closing cases; every other value selects the file-viewer path.
     */
    public final int kind;
    public final Object owner;
    /**
     * Holds a FileEntry, not a dialog, in the file-viewer case.
     */
    public final Object dialog;

    public DialogActionListener(Object owner, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment;
        Dialog purchaseDialog;
        switch (kind) {
            // The owner must be a SwitcherFragment hosted by a BoosterActivity.
            // showInterstitialEvery runs before dismiss, and hideSystemUi runs after it.
            case 0:
                fragment = (SwitcherFragment) owner;
                purchaseDialog = (Dialog) this.dialog;
                // Dismiss the popup window
                ((BoosterActivity) fragment.getActivity()).showInterstitialEvery();
                purchaseDialog.dismiss();
                ((BoosterActivity) fragment.getActivity()).hideSystemUi();
                break;
            // Same as kind 0 but for a StatusFragment, and here the dialog is dismissed before the
            // interstitial call.
            case 1:
                StatusFragment statusFragment = (StatusFragment) owner;
                Dialog dialog3 = (Dialog) this.dialog;
                dialog3.dismiss();
                ((BoosterActivity) statusFragment.getActivity()).showInterstitialEvery();
                ((BoosterActivity) statusFragment.getActivity()).hideSystemUi();
                break;
            default:
                final MediaAdapter adapter = (MediaAdapter) this.owner;
                final FileEntry entry = (FileEntry) this.dialog;
                // Parsing with Uri.parse and converting back with String.valueOf returns the same
                // text, so the File wraps entry.path as written.
                final File file = new File(String.valueOf(Uri.parse(entry.path)));
                // The authority must match a provider declared for the app. getUriForFile throws
                // IllegalArgumentException if it doesn't, or if the file lies outside that
                // provider's configured paths.
                final Uri uriForFile = FileProvider.getUriForFile(
                        adapter.context,
                        adapter.context.getApplicationContext().getPackageName() + ".my.package.name.provider",
                        file);

                final Intent intent = new Intent("android.intent.action.VIEW");

                final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mime;
                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uriForFile.toString()))) {
                    mime = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uriForFile.toString()));
                } else {
                    mime = "*/*";
                }
                try {
                    Log.e("Mime", mime);
                    intent.setDataAndType(uriForFile, mime);
                    // Grants the receiving app read access to this content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app can view the file.
                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.no_app_media), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
