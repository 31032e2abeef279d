/*
 * Restores a spinner's selected position from shared preferences.
 */
package androidx.fragment.app;

import android.content.SharedPreferences;
import android.widget.Spinner;

import strings.Strings;

public final class SpinnerPrefs {
    /** Selects the position stored under the key, or the default. */
    public static void selectSaved(long keyId, SharedPreferences prefs, int defaultPos, Spinner spinner) {
        // The preference key is the string Strings.decode returns for keyId; a missing key falls
        // back to defaultPos.
        spinner.setSelection(prefs.getInt(Strings.decode(keyId), defaultPos));
    }
}
