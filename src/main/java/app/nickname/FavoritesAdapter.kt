/*
 * Keeps an ordered list of favorite code points for a list adapter. The list is loaded from the
 * "fav" preference string when the adapter is built and written back by saveFavorites. Drag-drop,
 * removal and data-change events are each handed to a task posted on the activity's UI thread.
 */
package app.nickname

import android.app.Activity
import android.content.SharedPreferences
import android.widget.AbsListView
import app.cache.ui.ListSyncTask
import app.games.DeferredCounterUpdate
import app.listeners.AnimateLayoutsRunnable
import com.fentavio.sharkspace.R
import com.mobeta.android.dslv.DragSortListView

class FavoritesAdapter(activity: Activity, sharedPreferences: SharedPreferences, names: UnicodeDatabase?, grid: Boolean) : BaseListAdapter(activity, names, grid), DragSortListView.DropListener, DragSortListView.RemoveListener {
    @JvmField
    var favorites = ArrayList<Int>()

    // Shares the same list instance as favorites
    @JvmField
    var items: ArrayList<Int> = favorites

    init {
        // Favorites are stored as one string, one code point per favorite
        val string = sharedPreferences.getString("fav", null).orEmpty()
        var result = 0
        while (result < string.length) {
            val codePointAt = string.codePointAt(result)
            favorites.add(codePointAt)
            // Advances by one char for a BMP code point and by two for a supplementary one, so a
            // surrogate pair is read as one favorite. A three-char string holding one such pair
            // adds two items and stops at index 3.
            result += Character.charCount(codePointAt)
        }
    }

    override fun titleRes(): Int = R.string.favorite

    override fun getCount(): Int = items.size
    /**
     * The id is the code point itself, so duplicate favorites share an id.
     */
    override fun getItemId(pos: Int) = items[pos].toLong()

    override fun drop(first: Int, last: Int) {
        // The task gets the drop's positions in reverse order, destination first.
        activity.runOnUiThread(FavoriteMoveTask(this, last, first))
    }

    override fun onDataChanged() {
        activity.runOnUiThread(ListSyncTask(this, 1))
        val listView: AbsListView? = this.listView
        listView?.invalidateViews()
    }

    override fun onDataReset() {
        activity.runOnUiThread(AnimateLayoutsRunnable(this, 1))
        val listView: AbsListView? = this.listView
        listView?.invalidateViews()
    }


    fun saveFavorites(editor: SharedPreferences.Editor) {
        var str = ""

        // Writes the favorites list. With no favorites the stored string is empty, which the init loop
        // reads back as no items.
        for (item in favorites) {
            val chars = Character.toChars(item)
            str = str + String(
                chars
            )
        }
        // Only puts the value; committing or applying the editor is left to the caller.
        editor.putString("fav", str)
    }

    override fun remove(position: Int) {
        activity.runOnUiThread(DeferredCounterUpdate(this, position, 1))
    }
}
