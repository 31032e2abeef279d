/*
 * Click handler: kind 0 treats the target as a BoosterActivity, offers an interstitial if one is
 * ready and then opens NMUnicodeActivity; any other kind treats the target as an
 * AutoCompleteTextView and empties it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity;

public final class ClearTextListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClearTextListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;

                activity.showInterstitialIfReady();
                activity.startActivity(new Intent(activity, NMUnicodeActivity.class));


                break;


            default:

                // A target of any other type fails here with ClassCastException.
                AutoCompleteTextView text = (AutoCompleteTextView) this.target;
                text.setText("");


                break;
        }
    }
}
