/*
 * Runs one of two click actions chosen by kind. Kind 0 closes a SwitcherFragment's dialog with the
 * interstitial and hideSystemUi calls. Any other kind feeds each code point of a stored string to
 * a SymbolPicker's item click listener.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.BoosterActivity;
import app.nickname.SymbolPicker;
import app.ref.ValueHolder;

public final class MultiActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }



    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Fragment fragment = (SwitcherFragment) target;
                Dialog purchaseDialog = (Dialog) this.extra;
                // Dismiss the popup window
                ((BoosterActivity)fragment.getActivity()).showInterstitialEvery();
                purchaseDialog.dismiss();
                ((BoosterActivity)fragment.getActivity()).hideSystemUi();

                break;
            default:
                // target.value must hold a String, or the casts below throw ClassCastException.
                final ValueHolder cs = (ValueHolder) target;
                SymbolPicker picker = (SymbolPicker) extra;
                // Pass every code point of the text to the item click listener
                int codePoint;
                // Steps by Character.charCount so a surrogate pair counts once. For "a" followed
                // by U+1F600 it makes calls with ids 97 and 128512, then stops at index 3. An
                // empty string makes no calls.
                for (int i = 0; i < ((String) cs.value).length(); i += Character.charCount(codePoint)) {
                    codePoint = ((String) cs.value).codePointAt(i);
                    // A null parent and position -1 mean the call isn't tied to a list row; the
                    // code point travels as the id.
                    picker.listenerHolder.getListener().onItemClick(null, view, (int) -1, (long) codePoint);
                }
                break;
        }
    }
}
