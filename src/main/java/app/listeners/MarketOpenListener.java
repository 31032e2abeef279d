/*
 * Click handler with three behaviours picked by kind: opening an app's store page from a
 * BoosterActivity, closing a SwitcherFragment's dialog, or opening a MediaAdapter file in another
 * app. The types of target and extra change with kind (String package name, Dialog, FileEntry),
 * and a mismatched pair fails its cast with ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fentavio.sharkspace.R;

import java.io.File;
import java.util.Objects;

import app.settings.SwitcherFragment;
import app.gallery.MediaAdapter;
import app.model.FileEntry;
import androidx.core.content.FileProvider;

public final class MarketOpenListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    public final int kind;

    public MarketOpenListener(Object target, Object extra, int kind) {

        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;
                Object appPackageName = this.extra;

                Objects.requireNonNull(activity);
                final Uri uri = Uri.parse("market://details?" + "id=" + (String) appPackageName);
                final Intent intent = new Intent("android.intent.action.VIEW", uri);
                // These flags open the store page as its own task document and keep it out of the
                // activity history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    // When no installed app handles the store scheme, the same id is opened as a
                    // web page by whatever app handles http.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?" + "id=" + (String) appPackageName)));
                }



                break;


            case 1:

                SwitcherFragment target = (SwitcherFragment) this.target;
                Dialog dialog = (Dialog) this.extra;

                // The fragment's host must be a BoosterActivity. The dialog is dismissed first,
                // then the interstitial and system-UI calls run on that host.
                Objects.requireNonNull(target);
                dialog.dismiss();
                ((BoosterActivity) target.getActivity()).showInterstitialEvery();
                ((BoosterActivity) target.getActivity()).hideSystemUi();


                break;


            default:

                MediaAdapter thizz = (MediaAdapter) this.target;
                FileEntry entry = (FileEntry) this.extra;

                Objects.requireNonNull(thizz);
                File getFile = new File(String.valueOf(Uri.parse(entry.path)));

                // getUriForFile throws IllegalArgumentException when the authority, built from the
                // package name plus the fixed suffix, matches no provider, or when the file lies
                // outside that provider's paths.
                Uri uri2 = FileProvider.getUriForFile(thizz.context, thizz.context.getApplicationContext().getPackageName() + ".my.package.name.provider", getFile);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                String mimType = "*/*";

                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri2.toString()))) {
                    mimType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri2.toString()));
                }
                try {

                    Log.e("Mime", mimType);
                    intent2.setDataAndType(uri2, mimType);
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read otherwise.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    thizz.context.startActivity(intent2);

                }

                catch (ActivityNotFoundException e) {
                    // When no app can handle the type, a short toast replaces the crash that
                    // startActivity would cause.
                    Toast.makeText(thizz.context, thizz.context.getResources().getString(R.string.no_app_media), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
