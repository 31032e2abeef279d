/*
 * Shows the nickname maker's pages as rows of a drag-sort list, in the order kept under "tabs" in
 * the default shared preferences. order turns that string into page indexes, getView titles each
 * row through TITLES, and drop moves one index and writes the whole order back before redrawing.
 */
package nickname

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.fentavio.sharkspace.R
import com.mobeta.android.dslv.DragSortListView

/** The nickname maker's tabs in their stored order ("tabs", one page number a character); a drop stores the new order. */
class TabsAdapter(private val activity: Activity, private val list: DragSortListView) : BaseAdapter(), DragSortListView.DropListener {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * A mutable copy read once at construction, so drop can reorder it; later writes to the pref
     * by other code are not seen here.
     */
    private val order = ArrayList(order(prefs))

    override fun getCount() = order.size

    override fun getItem(position: Int): Any = order[position]

    /**
     * The page index doubles as the row id, so an id follows its page as rows are dragged.
     */
    override fun getItemId(position: Int) = order[position].toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.nm_row, parent, false)
        // Each stored index picks a title directly from TITLES, so it must lie in 0..3.
        view.findViewById<TextView>(R.id.nm_name)!!.setText(TITLES[order[position]])
        return view
    }

    override fun drop(from: Int, to: Int) {
        // removeAt hands back the moved index, which is then reinserted at the new slot; e.g.
        // [0,1,2,3] with drop(0, 2) becomes [1,2,3] and then [1,2,0,3].
        order.add(to, order.removeAt(from))
        // Stored as the digits run together, e.g. "1203", the form order reads back.
        prefs.edit().putString("tabs", order.joinToString("")).apply()
        list.invalidateViews()
    }

    companion object {
        /** Titles of the pages: character list, search, recent, favourites. */
        @JvmField
        val TITLES = intArrayOf(R.string.nm_list, R.string.nm_search, R.string.nm_recent, R.string.favorite)

        @JvmStatic
        fun order(prefs: SharedPreferences): List<Int> = prefs.getString("tabs", null).orEmpty().ifEmpty { "0123" }.map { it - '0' }
    }
}
