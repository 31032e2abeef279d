/*
 * Offers past search words to an AutoCompleteTextView, with a filter on their prefix. The first
 * filter run copies the full list into originalValues under lock, and every later run filters that
 * copy. publishResults then swaps objects for the matches, so after the first filter objects shows
 * a subset while originalValues keeps every word.
 */
package app.nickname

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/** The searched words, newest first, offered by the search field as it is typed. */
class HistoryAdapter(private val context: Context, @JvmField var objects: ArrayList<String>) : BaseAdapter(), Filterable {
    @JvmField
    val lock = Any()

    /** All words while [objects] holds only those matching the typed text. */
    @JvmField
    var originalValues: ArrayList<String>? = null

    override fun getCount() = objects.size

    override fun getItem(position: Int): Any = objects[position]

    /**
     * Ids are positions in the current objects list, so the same word gets a new id after each
     * filter.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = objects[position]
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val words = synchronized(lock) {
                // The words are copied again under the lock, so the matching below works on a
                // private list.
                ArrayList(originalValues ?: ArrayList(objects).also { originalValues = it })
            }
            // A null prefix keeps every word; otherwise a word is kept when it starts with the
            // prefix, ignoring case, so "sm" keeps "Smile".
            val matching = words.filter { prefix == null || it.startsWith(prefix, true) }
            return FilterResults().also {
                it.values = ArrayList(matching)
                it.count = matching.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // objects now holds only the matches; originalValues is left whole for the next
            // filter.
            objects = results.values as ArrayList<String>
            notifyDataSetChanged()
        }
    }
}
