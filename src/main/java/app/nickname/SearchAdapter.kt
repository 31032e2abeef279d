/*
 * Results come from a Cursor whose first column is the code point: its row count is the page's
 * size, and each getItemId moves the cursor to the row it needs. pageView inflates the search bar,
 * gives the query field the history as suggestions, and wires the search and clear buttons to the
 * query and the list.
 */
package app.nickname

import android.app.Activity
import android.database.Cursor
import android.view.View
import android.widget.AbsListView
import android.widget.AutoCompleteTextView
import app.listeners.ClearTextListener
import com.fentavio.sharkspace.R

/** The search page: the characters whose names hold the searched words, with a history of words. */
class SearchAdapter(activity: Activity, @JvmField val db: UnicodeDatabase, @JvmField var history: HistoryAdapter?) : BaseListAdapter(activity, db, false) {
    @JvmField
    var queryString = ""

    @JvmField
    var cursor: Cursor? = null

    override fun titleRes() = R.string.nm_search

    /**
     * With no cursor yet, the page is empty.
     */
    override fun getCount() = cursor?.count ?: 0

    override fun getItemId(position: Int): Long {
        // The list asks only for positions below getCount, which is 0 while cursor is null, so a
        // list call always finds a cursor here.
        val cursor = cursor!!
        cursor.moveToPosition(position)
        return cursor.getLong(0)
    }

    override fun pageView(list: AbsListView): View {
        val bar = activity.layoutInflater.inflate(R.layout.nm_search, null)
        val query = bar.findViewById<AutoCompleteTextView>(R.id.nm_query)!!
        query.setAdapter(history)
        bar.findViewById<View>(R.id.nm_search)!!.setOnClickListener(SearchClickListener(this, query, list))
        bar.findViewById<View>(R.id.nm_search_clear)!!.setOnClickListener(ClearTextListener(query, 1))
        return column(bar, list)
    }
}
