/*
 * Click handler with six behaviours picked by kind, each casting target to its own type. It opens
 * GreensharkOfferWebViewActivity when the network is up, shows the status tab, removes a saved
 * game, toggles the game list, copies nickname text, or asks before deleting cleaner selections.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fentavio.sharkspace.GreensharkOfferWebViewActivity;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity;

import java.util.Objects;

import app.database.AppListDatabaseHelper;
import app.files.CleanerFragment;
import app.ui.games.GameListAdapter;
import app.games2.GameListFragment;
import app.games2.StatusFragment;
import app.prefs.PrefsHelper;
import app.toast.ToastHelper;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;

                if (activity.isNetworkConnected()) {
                    activity.startActivity(new Intent(activity, GreensharkOfferWebViewActivity.class));
                } else {
                    ToastHelper.makeToast(activity, R.string.game_center_offline, Toast.LENGTH_SHORT, true).show();
                }
                break;


            case 1:

                SharkMainActivity target = (SharkMainActivity) this.target;

                target.showFragment(StatusFragment.class);
                // refreshUi runs only while started is true. SlideLayoutsRunnable sets that flag
                // when the bars slide out, and AnimateLayoutsRunnable clears it when they return.
                if (target.started) target.refreshUi();


                break;


            case 2:

                GameListAdapter thizz = (GameListAdapter) this.target;


                Objects.requireNonNull(thizz);
                // The package name is read before the list entry is removed; removing first would
                // shift selectedPosition onto the next app.
                String packageName = thizz.apps.get(thizz.selectedPosition).packageName;
                String defaultValue = "";

                String appsSelectedPrefs = PrefsHelper.getString("APP_SELECTED_PREF", defaultValue);
                // The stored list is names each followed by ";", e.g. "a.b;c.d;" minus "a.b;"
                // gives "c.d;". Only a whole entry is cut, so "x.a.b;" stays when "a.b" goes.
                String newPrefs = (";" + appsSelectedPrefs).replace(";" + thizz.apps.get(thizz.selectedPosition).packageName + ";",
                        ";").substring(1);


                SQLiteOpenHelper dbHelper = new AppListDatabaseHelper(thizz.context);
                // The delete matches on PackageName, so every row with that name goes, not only
                // one. The helper is closed right after this single delete.
                dbHelper.getWritableDatabase().delete("ListAppMainSqlite", "PackageName=?", new String[]{packageName});
                dbHelper.close();

                // The in-memory list and the adapter view are updated after the database, and the
                // preference string after both.
                thizz.apps.remove(thizz.selectedPosition);
                thizz.notifyDataSetChanged();

                PrefsHelper.putString("APP_SELECTED_PREF", newPrefs);

                // The dialog closes only after all three stores are updated. The adapter's context
                // must be a BoosterActivity for the interstitial and system-UI calls.
                thizz.dialog.dismiss();
                ((BoosterActivity) thizz.context).showInterstitialEvery();
                ((BoosterActivity) thizz.context).hideSystemUi();

                break;

            case 3:

                GameListFragment target2 = (GameListFragment) this.target;

                target2.toggleGameList();


                Integer default2 = PrefsHelper.DEFAULT_THEME;
                // After the toggle, the main activity is refreshed only while the saved
                // APP_THEME_PREF matches PrefsHelper.DEFAULT_THEME; other themes skip the refresh.
                if (PrefsHelper.getInt("APP_THEME_PREF", default2) == default2)
                ((SharkMainActivity) target2.getActivity()).refreshUi();


                break;


            case 4:

                NMUnicodeActivity activity2 = (NMUnicodeActivity) this.target;

                ClipboardManager m = activity2.cm;
                EditText n = activity2.editText;
                // This copies the whole current text, not just a selection, through the text-only
                // ClipboardManager held by the activity.
                m.setText(n.getText().toString());
                Toast.makeText(activity2, R.string.copied, Toast.LENGTH_SHORT).show();

                break;


            default:

                CleanerFragment c = (CleanerFragment) this.target;

                // With nothing selected the click does nothing. Otherwise a cancelable YES/NO
                // dialog asks first, and the deletion is left to the YES listener built on the
                // same fragment with kind 1.
                if (!c.selectedItems.isEmpty())
                {
                    new AlertDialog.Builder(c.requireContext()).setMessage(c.getString(R.string.delete_verification)).setCancelable(true).setPositiveButton("YES", new app.melmerel.MultiActionClickListener(c, 1)).setNegativeButton("NO", app.cache.ui.SettingsDismissListener.CLOSE_OTHER).create().show();
                }
                break;
        }
    }
}
