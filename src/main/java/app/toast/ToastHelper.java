/*
 * Every variant ends in one Toast.makeText call with the given context, text and duration; the id
 * variant resolves the string with getString first. Nothing appears until the caller calls show on
 * the returned Toast.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for a text or a string id; error and warning toasts are the same plain toast.
 */
public final class ToastHelper {

    public static Toast makeToast(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration, boolean withIcon) {
        // An unknown id makes getString throw Resources.NotFoundException.
        return makeToast(context, context.getString(resId), duration, withIcon);
    }

    public static Toast makeError(Context context, CharSequence text, int duration, boolean withIcon) {
        return makeToast(context, text, duration, withIcon);
    }

    public static Toast makeWarning(Context context, CharSequence text, int duration, boolean withIcon) {
        return makeToast(context, text, duration, withIcon);
    }
}
