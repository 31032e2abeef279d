/*
 * Routes a view click to work on one of three host activities, chosen by the integer given at
 * construction. The activity is kept as a plain Object and cast back in onClick to the type that
 * the kind expects. Case 0 drives the main screen's exit flow. Case 1 launches a system settings
 * screen and falls back to a toast. The default case returns or shares the edited text, depending
 * on the action that started the host.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.appanalizer.AAMainActivity;
import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity;

import java.util.Objects;

import app.toast.ToastHelper;

/**
 * OnClickListener shared by several activities. The 'kind' field selects the action:
 * 0 for SharkMainActivity, 1 opens the running services settings, any other value
 * hands the nickname text back to the caller or shares it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The activity must be the subclass that matches k, or the cast in onClick throws
     * ClassCastException on the first click.
     */
    public ClickDispatcher(AppCompatActivity activity, int k) {
        this.kind = k;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SharkMainActivity host = (SharkMainActivity) target;
                host.showExitDialog();
                // The UI is refreshed only once the host has started; the exit dialog shows either way.
                if (host.started) {
                    host.refreshUi();
                }
                break;

            case 1:
                AAMainActivity aa = (AAMainActivity) target;
                Objects.requireNonNull(aa);
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The explicit component targets the stock settings app; where it is absent,
                    // startActivity throws and the catch below shows the error toast.
                    intent.setClassName("com.android.settings", "com.android.settings.RunningServices");
                    aa.startActivity(intent);
                } catch (Exception unused) {
                    ToastHelper.makeToast(aa, aa.getString(R.string.went_wrong), Toast.LENGTH_LONG, true).show();
                }
                break;

            default:
                NMUnicodeActivity u = (NMUnicodeActivity) target;
                Intent intent = new Intent();
                // The calling app reads the replacement text from replace_key.
                if (Objects.equals(u.intentAction, "com.adamrocker.android.simeji.ACTION_INTERCEPT")) {
                    intent.putExtra("replace_key", u.editText.getText().toString());
                    u.setResult(Activity.RESULT_OK, intent);
                    u.finish();
                } else if (Build.VERSION.SDK_INT >= 23 && Objects.equals(u.intentAction, "android.intent.action.PROCESS_TEXT")) {
                    // Passes the CharSequence itself rather than its String form, unlike the other
                    // two branches.
                    intent.putExtra("android.intent.extra.PROCESS_TEXT", u.editText.getText());
                    u.setResult(Activity.RESULT_OK, intent);
                    u.finish();
                } else {
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", u.editText.getText().toString());
                    u.startActivity(intent);
                }
                break;
        }
    }
}
