/*
 * The base for the nickname maker's pages: subclasses supply the count, a code point per position
 * through getItemId, and a title, and this class draws every row from that code point alone.
 * getView reuses or inflates nm_row, draws the character in the shared companion typeface, and
 * looks up its name in the database on non-grid pages. A page can wrap its list in extra views
 * through pageView, using column to stack a header above the list.
 */
package app.nickname

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.sharkspace.R
import com.mobeta.android.dslv.DragSortListView

/**
 * One page of the nickname maker: a list of characters, whose item ids are their code points.
 * [grid] pages show the characters alone in a grid; the others show each one with its name.
 */
abstract class BaseListAdapter(@JvmField val activity: Activity, private val names: UnicodeDatabase?, @JvmField val grid: Boolean) : BaseAdapter() {
    @JvmField
    var listView: AbsListView? = null

    @JvmField
    var scrollOffset = 0

    abstract fun titleRes(): Int

    open fun onDataChanged() {}

    open fun onDataReset() {}

    /** The page's view around its [list]. */
    open fun pageView(list: AbsListView): View = list

    protected fun column(header: View, list: AbsListView): View {
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.addView(header)
        // Height 0 with weight 1 gives the list all of the column's height that the header leaves.
        column.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return column
    }

    /**
     * The item is the code point itself, boxed as a Long, so reading an item gives the same number
     * as its id.
     */
    override fun getItem(position: Int): Any = getItemId(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.nm_row, parent, false)
        // A code point is at most 0x10FFFF, so narrowing an id that holds one to Int loses
        // nothing.
        val codePoint = getItemId(position).toInt()
        val character = view.findViewById<TextView>(R.id.nm_char)!!
        // Character.toChars gives two chars for a supplementary code point; for example, U+1F600
        // becomes a surrogate pair.
        character.text = String(Character.toChars(codePoint))
        character.typeface = typeface
        val name = view.findViewById<TextView>(R.id.nm_name)!!
        name.visibility = if (grid) View.GONE else View.VISIBLE
        // With no database the name is set to null, which leaves the row's name text empty.
        if (!grid) name.text = names?.name(codePoint)
        // Only an adapter that also implements DropListener shows the drag handle; on every other
        // page the handle is GONE.
        view.findViewById<View>(R.id.HANDLE_ID)!!.visibility = if (this is DragSortListView.DropListener) View.VISIBLE else View.GONE
        return view
    }

    companion object {
        /** The font the pages draw characters with (null: the default). */
        @JvmField
        var typeface: Typeface? = null
    }
}
