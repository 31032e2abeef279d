package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts for a text or a string id. Error and warning toasts are coloured for their kind and, with
 * withIcon, carry its icon.
 */
public final class ToastHelper {

    public static Toast makeToast(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration, boolean withIcon) {
        return makeToast(context, context.getString(resId), duration, withIcon);
    }

    public static Toast makeError(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, 0xFFC62828, withIcon ? android.R.drawable.stat_notify_error : 0);
    }

    public static Toast makeWarning(Context context, CharSequence text, int duration, boolean withIcon) {
        return styled(context, text, duration, 0xFFE65100, withIcon ? android.R.drawable.ic_dialog_alert : 0);
    }

    static Toast styled(Context context, CharSequence text, int duration, int color, int icon) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 20, 32, 20);
        view.setCompoundDrawablePadding(16);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        Toast toast = Toast.makeText(context, text, duration);
        toast.setView(view);
        return toast;
    }
}
