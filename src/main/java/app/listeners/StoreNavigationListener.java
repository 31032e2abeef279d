/*
 * Click handler with four behaviours picked by kind: opening the store from a BoosterActivity,
 * switching a SharkMainActivity to the game list, closing a GameListAdapter's dialog, and erasing
 * on NMUnicodeActivity's code-point keyboard. The erase path first brings the input's code-point
 * list in step with its edit text. It then works out a code-point index from the cursor or
 * selection and hands that index to deleteCodePoint.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentavio.sharkspace.GreensharkStoreActivity;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity;

import java.util.Objects;

import app.ui.games.GameListAdapter;
import app.games2.GameListFragment;
import nickname.UnicodeInput;

public final class StoreNavigationListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public StoreNavigationListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;

                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, GreensharkStoreActivity.class));



                break;


            case 1:

                SharkMainActivity target = (SharkMainActivity) this.target;

                target.showFragment(GameListFragment.class);
                // refreshUi again depends on started, the flag that the two slide runnables set
                // and clear.
                if (target.started) target.refreshUi();

                break;


            case 2:

                GameListAdapter thizz = (GameListAdapter) this.target;


                thizz.dialog.dismiss();
                ((BoosterActivity) thizz.context).showInterstitialEvery();
                ((BoosterActivity) thizz.context).hideSystemUi();

                break;


            default:

                NMUnicodeActivity activity2 = (NMUnicodeActivity) this.target;

                EditText n = activity2.editText;

                String text = n.getEditableText().toString();
                // Empty text, or a selection start of -1 (no cursor), makes the click do nothing.
                if (!(text.length() == 0)) {
                    int selectionStart = activity2.editText.getSelectionStart();

                    if (selectionStart != -1) {

                        final int selectionEnd = activity2.editText.getSelectionEnd();

                        UnicodeInput input = activity2.getUnicodeKeyboard().input;
                        // When the input is not marked synced, its codePoints list is rebuilt from
                        // its own edit text one code point at a time, so a surrogate pair becomes
                        // a single entry. For example, "a" followed by one emoji gives two
                        // entries, not three.
                        if (!input.synced) {
                            String s = input.editText.getEditableText().toString();
                            input.codePoints.clear();

                            int length = s.length();
                            int index = 0;


                            while (index < length) {
                                int codePointAt = Character.codePointAt(s, index);
                                input.codePoints.add(codePointAt);


                                index += Character.charCount(codePointAt);
                            }

                        }

                        // code point index before the cursor, or at the start of the selection
                        int codePointCount = 0;

                        // With no selection, the index is that of the code point just before the
                        // cursor. For "a", a surrogate pair, then "b", with the cursor at char 3:
                        // the step back is 2 chars to char 1, and codePointCount(0, 1) gives index
                        // 1. A cursor at char 0 takes no step back and gives index 0.
                        if (selectionStart == selectionEnd) {
                            int deletion = selectionStart;
                            if (selectionStart != 0) {
                                deletion = selectionStart - Character.charCount(text.codePointBefore(selectionStart));
                            }

                            final int startIndex2 = deletion;
                            codePointCount = text.codePointCount(codePointCount, startIndex2);
                        } else {
                            // Either end of a selection may be the smaller one, so the lower end
                            // is the one converted to a code-point index.
                            final int startIndex2 = Math.min(selectionStart, selectionEnd);
                            codePointCount = text.codePointCount(codePointCount, startIndex2);
                        }
                        activity2.getUnicodeKeyboard().deleteCodePoint(null, codePointCount, activity2.getUnicodeKeyboard().input);
                    }
                }

                break;
        }
    }
}
