/*
 * Exercises the nickname maker's Unicode keyboard: tapping characters builds the nickname, and the
 * pages of listenerHolder (characters, recent, search and favourites) keep their data in the
 * default shared preferences. Item ids are code points throughout, so row finds a character by
 * scanning ids, tap clicks that row and then idles, and ids lists an adapter's ids in display
 * order. page finds an adapter by class, because the stored tab order decides page positions. The
 * last tests cover the tab-order screen, the font picker and how the send button returns the text
 * for each kind of starting intent.
 */
package com.fentavio.sharkspace.nicknamemaker;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentavio.sharkspace.R;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.nickname.BaseListAdapter;
import app.nickname.FavoritesAdapter;
import app.nickname.ReverseListAdapter;
import app.nickname.SearchAdapter;
import nickname.TabsAdapter;

@RunWith(RobolectricTestRunner.class)
public class NMUnicodeActivityTest {

    /**
     * Idles after setup so work posted to the main looper during creation has run before a test
     * looks at the pages.
     */
    private static ActivityController<NMUnicodeActivity> start(Intent intent) {
        ActivityController<NMUnicodeActivity> controller = Robolectric.buildActivity(NMUnicodeActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static NMUnicodeActivity open(Intent intent) {
        return start(intent).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseListAdapter page(NMUnicodeActivity activity, Class<?> type) {
        for (BaseListAdapter page : activity.getUnicodeKeyboard().listenerHolder.items) if (type.isInstance(page)) return page;
        throw new AssertionError(type);
    }

    /** The character list page (the first one) and the row of a character on it. */
    private static AbsListView list(NMUnicodeActivity activity) {
        return activity.getUnicodeKeyboard().listenerHolder.items.get(0).listView;
    }

    /**
     * The code point must be in the list, because the scan has no upper bound on position.
     */
    private static int row(AbsListView list, int codePoint) {
        int position = 0;
        while (list.getItemIdAtPosition(position) != codePoint) position++;
        return position;
    }

    private static void tap(NMUnicodeActivity activity, int codePoint) {
        // The id argument is the code point itself, matching the ids the list reports.
        list(activity).performItemClick(null, row(list(activity), codePoint), codePoint);
        idle();
    }

    private static List<Long> ids(BaseListAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) ids.add(adapter.getItemId(i));
        return ids;
    }

    @Test
    public void tappedCharactersMakeTheNicknameAndCopyPutsItOnTheClipboard() {
        NMUnicodeActivity activity = open(new Intent());
        tap(activity, 'N');
        tap(activity, 0x1F600);
        // 'N' followed by U+1F600 gives N plus the surrogate pair D83D DE00.
        assertEquals("N\uD83D\uDE00", activity.editText.getText().toString());
        activity.findViewById(R.id.nm_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("N\uD83D\uDE00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Both are in the recent list, whose page shows the newest first; a row flung away leaves it.
        BaseListAdapter recent = page(activity, ReverseListAdapter.class);
        // onDataReset reloads the page from stored data before its ids are read; removing row 0
        // drops the newest entry, U+1F600, and leaves only 'N'.
        recent.onDataReset();
        assertEquals(asList(0x1F600L, (long) 'N'), ids(recent));
        ((DragSortListView.RemoveListener) recent).remove(0);
        recent.onDataReset();
        assertEquals(asList((long) 'N'), ids(recent));
    }

    @Test
    public void backspaceRemovesASurrogatePairAsOneCodePoint() {
        NMUnicodeActivity activity = open(new Intent());
        activity.editText.setText("a\uD83D\uDE00b\uD83D\uDE00");
        // In "a", pair, "b", pair, caret position 3 sits right after the first pair, so one
        // backspace removes both of its chars and leaves the caret at 1.
        activity.editText.setSelection(3);
        activity.findViewById(R.id.nm_backspace).performClick();
        assertEquals("ab\uD83D\uDE00", activity.editText.getText().toString());
        assertEquals(1, activity.editText.getSelectionStart());
        activity.findViewById(R.id.nm_clear).performClick();
        assertEquals("", activity.editText.getText().toString());
    }

    @Test
    public void searchListsCharactersWithEveryWordInTheirNameAndKeepsTheWords() {
        NMUnicodeActivity activity = open(new Intent());
        SearchAdapter search = (SearchAdapter) page(activity, SearchAdapter.class);
        TextView query = activity.findViewById(R.id.nm_query);
        // The double space and the "!" are not part of any word, so the query is grinning and cat:
        // U+1F638 has both words in its name, and U+1F600 has no cat.
        query.setText("grinning  cat!");
        activity.findViewById(R.id.nm_search).performClick();
        assertTrue(ids(search).contains(0x1F638L));
        assertFalse(ids(search).contains(0x1F600L));
        query.setText("ohm");
        activity.findViewById(R.id.nm_search).performClick();
        assertTrue(ids(search).contains(0x2126L));
        // Each word of a search that found something moves to the front of the history.
        List<String> history = search.history.originalValues != null ? search.history.originalValues : search.history.objects;
        assertEquals(asList("ohm", "cat", "grinning"), history);
        activity.findViewById(R.id.nm_search_clear).performClick();
        assertEquals("", query.getText().toString());
    }

    @Test
    public void favouritesAreStoredInOrderAndShownAfterARestart() {
        ActivityController<NMUnicodeActivity> controller = start(new Intent());
        NMUnicodeActivity activity = controller.get();
        AbsListView list = list(activity);
        // Long presses on Q, Z, X and Q store "QZX", so the repeated Q is neither added again nor
        // removed.
        for (char c : new char[]{'Q', 'Z', 'X', 'Q'}) list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, c), c);
        assertEquals("QZX", PreferenceManager.getDefaultSharedPreferences(activity).getString("fav", null));
        FavoritesAdapter favorites = (FavoritesAdapter) page(activity, FavoritesAdapter.class);
        favorites.onDataReset();
        // drop(0, 2) moves Q from the first place to the third, giving Z, X, Q; after the restart
        // the page shows three items with Z first, so the new order was stored.
        favorites.drop(0, 2);
        assertEquals(asList((long) 'Z', (long) 'X', (long) 'Q'), ids(favorites));
        controller.pause().stop().destroy();

        NMUnicodeActivity again = open(new Intent());
        ViewPager pager = again.findViewById(R.id.nm_pager);
        // Paging to item 3 and idling fills the favourites page's list view before it is counted.
        pager.setCurrentItem(3, false);
        idle();
        AbsListView shown = page(again, FavoritesAdapter.class).listView;
        assertEquals(3, shown.getCount());
        assertEquals('Z', shown.getItemIdAtPosition(0));
    }

    @Test
    public void theStoredTabOrderIsTheScreensPageOrder() {
        Activity tabs = Robolectric.buildActivity(NMTabsActivity.class).setup().get();
        DragSortListView list = (DragSortListView) ((ViewGroup) tabs.findViewById(android.R.id.content)).getChildAt(0);
        ((TabsAdapter) list.getInputAdapter()).drop(3, 0);
        assertEquals("3012", PreferenceManager.getDefaultSharedPreferences(tabs).getString("tabs", null));
        assertTrue(open(new Intent()).getUnicodeKeyboard().listenerHolder.items.get(0) instanceof FavoritesAdapter);
    }

    @Test
    public void aFontPickedInTheFilePickerDrawsThePagesAndIsStored() throws Exception {
        File font = new File(Environment.getExternalStorageDirectory(), "nick.ttf");
        // An empty nick.ttf with read permission granted; the first item of the font menu opens a
        // file listing, and picking the file stores its path and sets the shared
        // BaseListAdapter.typeface.
        font.createNewFile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NMUnicodeActivity activity = open(new Intent());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nm_font));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog folder = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        folder.clickOnItem(asList(folder.getItems()).indexOf("nick.ttf"));
        assertEquals(font.getPath(), PreferenceManager.getDefaultSharedPreferences(activity).getString("font", null));
        assertNotNull(BaseListAdapter.typeface);
    }

    @Test
    public void processTextGetsTheTextBackSimejiItsReplaceKeyAndOthersAShare() {
        // The ACTION_PROCESS_TEXT extra "ab" seeds the text; tapping c and sending returns "abc"
        // with RESULT_OK and finishes the activity.
        NMUnicodeActivity activity = open(new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "ab"));
        tap(activity, 'c');
        activity.findViewById(R.id.nm_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("abc", shadowOf(activity).getResultIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString());
        assertTrue(activity.isFinishing());

        // For this intercept action, the replace_key extra comes back unchanged in the result
        // intent.
        NMUnicodeActivity simeji = open(new Intent("com.adamrocker.android.simeji.ACTION_INTERCEPT").putExtra("replace_key", "x"));
        simeji.findViewById(R.id.nm_send).performClick();
        assertEquals("x", shadowOf(simeji).getResultIntent().getStringExtra("replace_key"));

        // With any other start intent, the text is shared through ACTION_SEND, which is recorded
        // on the application.
        NMUnicodeActivity plain = open(new Intent());
        plain.editText.setText("y");
        plain.findViewById(R.id.nm_send).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("y", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
