/*
 * The grid page over all named code points, with a spinner of Unicode blocks above it. blocks is
 * built once from the ordered UnicodeDatabase.codePoints list, adding an entry each time the block
 * changes along that list. Picking an entry scrolls the grid to that entry's first code point,
 * looked up in items.
 */
package app.nickname

import android.app.Activity
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.fentavio.sharkspace.R

/** The character list page: every character, with a spinner that jumps to a Unicode block. */
class NicknameListAdapter(activity: Activity, db: UnicodeDatabase?) : BaseListAdapter(activity, db, true) {
    @JvmField
    var originalItems: MutableList<Int> = ArrayList(UnicodeDatabase.codePoints)

    @JvmField
    var items: MutableList<Int> = originalItems

    override fun titleRes() = R.string.nm_list

    override fun getCount() = items.size

    override fun getItemId(position: Int) = items[position].toLong()

    override fun pageView(list: AbsListView): View {
        val spinner = FilterSpinner(activity)
        spinner.setAdapter(ArrayAdapter(activity, android.R.layout.simple_spinner_item, blocks))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // indexOf returns -1 when the block's first code point is missing from items, and
                // maxOf then scrolls to the top.
                list.setSelection(maxOf(0, items.indexOf(blocks[position].start)))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return column(spinner, list)
    }

    /** A Unicode block, named as the platform names it, and its first listed character. */
    class Block(private val name: String, @JvmField val start: Int) : FilterSpinner.TextMatcher {
        /**
         * Matching is a substring test that ignores case, so "latin" matches "BASIC LATIN".
         */
        override fun matches(constraint: String) = name.contains(constraint, true)

        override fun toString() = name
    }

    companion object {
        @JvmField
        val blocks: List<Block> = ArrayList<Block>().also { blocks ->
            var last: Character.UnicodeBlock? = null
            for (codePoint in UnicodeDatabase.codePoints) {
                val block = Character.UnicodeBlock.of(codePoint)
                // Only the previous code point's block is compared, so a block that comes back
                // after a gap or a null gets a second entry. Controls are not in the list, so
                // Latin-1 Supplement starts at 0xA0 rather than 0x80, and BASIC_LATIN is shown as
                // "BASIC LATIN".
                if (block != last && block != null) blocks.add(Block(block.toString().replace('_', ' '), codePoint))
                last = block
            }
        }
    }
}
