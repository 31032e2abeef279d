package androidx.fragment.app;

import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Spinner;

import strings.Strings;

public final class z {
    /** Selects the position stored under the key, or the default. */
    public static void h(long keyId, SharedPreferences prefs, int defaultPos, Spinner spinner) {
        spinner.setSelection(prefs.getInt(Strings.decode(keyId), defaultPos));
    }

    /** Whether the map knows the extension of the uri's file. */
    public static boolean j(Uri uri, MimeTypeMap mime) {
        return mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }
}
