/*
 * Adds a type-to-filter search box to a spinner's drop-down. When an ArrayAdapter is set,
 * AppCompatSpinner's private popup is reached by reflection and given a wrapper chain.
 * FilteredAdapter maps visible rows onto source positions, and WrappedSpinnerAdapter applies the
 * popup theme and forwards observers. An edit text set as the popup's prompt view drives
 * FilterTextWatcher, which rebuilds the visible positions. Each click first clears the search
 * text, so the popup opens unfiltered.
 */
package app.nickname

import android.content.Context
import android.content.res.Resources
import android.database.DataSetObserver
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.SpinnerAdapter
import android.widget.ThemedSpinnerAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatEditText

import androidx.appcompat.R

import java.lang.reflect.Field

class FilterSpinner(context: Context) : AppCompatSpinner(
    context, null,
    R.attr.spinnerStyle
) {
    @JvmField
    var searchField: AppCompatEditText? = null

    override fun performClick(): Boolean {
        val searchField: AppCompatEditText? = this.searchField
        // Clearing the text before the popup opens makes FilterTextWatcher reset the visible rows
        // to the whole source, unless the filter was already empty.
        searchField?.setText("")
        val performClick: Boolean = super.performClick()
        try {
            val field: Field = AppCompatSpinner::class.java
                .getDeclaredField("mPopup")
            field.setAccessible(true)
            val popup: Any? = field.get(this)
            if (popup is ListPopupWindow) {
                // Lets the popup take keyboard focus so the prompt edit text can be typed into. If
                // reflection fails, the error is only printed and super.performClick's result is
                // still returned.
                popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return performClick
    }

    override fun setAdapter(adapter: SpinnerAdapter?) {
        // Runs before the reflection step, so the adapter given to the popup below replaces
        // whatever super assigned.
        super.setAdapter(adapter)
        // Look up the private popup field of AppCompatSpinner by reflection
        if (adapter == null) {
            return
        }
        try {
            val field: Field = AppCompatSpinner::class.java
                .getDeclaredField("mPopup")
            field.setAccessible(true)
            val popup: Any? = field.get(this)
            if ((popup !is ListPopupWindow) || (adapter !is ArrayAdapter<*>)
            ) {
                // Only an ArrayAdapter on a ListPopupWindow popup gets filtering; any other
                // adapter or popup keeps the spinner's plain behavior.
                return
            }
            val filteredAdapter: FilteredAdapter = FilteredAdapter(
                adapter
            )
            val spinnerAdapter: WrappedSpinnerAdapter = WrappedSpinnerAdapter(
                filteredAdapter,
                (getPopupContext() ?: getContext()).theme
            )
            val localPopup: ListPopupWindow = popup
            localPopup.setAdapter(spinnerAdapter)

            val searchField0: AppCompatEditText =
                AppCompatEditText(getContext(), null)

            searchField0.addTextChangedListener(
                FilterTextWatcher(
                    filteredAdapter
                )
            )

            // The edit text shown above the list is the search box; keeping it in searchField lets
            // performClick clear it.
            localPopup.setPromptView(searchField0)

            searchField = searchField0


            // Clicks on popup rows go to FilteredItemClickListener, which is given this spinner
            // and the popup.
            localPopup.setOnItemClickListener(FilteredItemClickListener(
                this, localPopup
            ))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Holds no items of its own: count, item and id are all read through visiblePositions from the
     * source adapter. With visiblePositions [0, 2], visible row 1 shows source item 2. Its
     * drop-down rows use the nm_spinner_drop_down_item layout.
     */
    inner class FilteredAdapter(@JvmField val source: ArrayAdapter<*>) :
        ArrayAdapter<Any?>(this@FilterSpinner.getContext(), android.R.layout.simple_spinner_item) {
        @JvmField
        var filterText: String = ""

        @JvmField
        var visiblePositions: IntArray

        init {
            // Starts as the identity mapping over the source count at construction time; only
            // FilterTextWatcher replaces it.
            visiblePositions = IntArray(source.getCount())
            for (i in visiblePositions.indices) {
                visiblePositions[i] = i
            }
            setDropDownViewResource(com.fentavio.sharkspace.R.layout.nm_spinner_drop_down_item)
        }

        override fun getCount(): Int {
            return visiblePositions.size
        }

        override fun getItem(position: Int): Any? {
            // Every kept source item comes back, TextMatcher or not, so plain strings show too.
            return source.getItem(visiblePositions[position])
        }

        override fun getItemId(position: Int): Long {
            return source.getItemId(visiblePositions[position])
        }
    }

    interface TextMatcher {
        fun matches(constraint: String): Boolean
    }

    class FilterTextWatcher(
        @JvmField val adapter: FilteredAdapter
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            val charSequence: String = s.toString()
            // Skips the rebuild when the text is unchanged, such as when an already empty field is
            // cleared.
            if (adapter.filterText == charSequence) {
                return
            }
            adapter.filterText = charSequence
            val visiblePositions: ArrayList<Int>
            if (charSequence == "") {
                visiblePositions = ArrayList(adapter.source.count)
                for (i in 0 until adapter.source.count) visiblePositions.add(i)
            } else {
                visiblePositions = ArrayList(adapter.source.count)
                for (i in 0 until adapter.source.count) {
                    val item: Any? = adapter.source.getItem(i)
                    // Items that are not TextMatcher are always kept; a TextMatcher is kept only
                    // when matches returns true for the full typed text.
                    if (item !is TextMatcher || item.matches(charSequence)) visiblePositions.add(i)
                }
            }

            adapter.visiblePositions = visiblePositions.toIntArray()

            // The popup list observes this adapter through WrappedSpinnerAdapter's forwarded
            // observers, so this call redraws it with the new rows.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Presents the delegate as a ListAdapter for the popup, with every row enabled and one view
     * type. A null delegate is read as empty.
     */
    class WrappedSpinnerAdapter(
        @JvmField val delegate: SpinnerAdapter?,
        theme: Resources.Theme?
    ) : ListAdapter, SpinnerAdapter {
        init {
            if (delegate is ListAdapter) {
                val localListAdapter: ListAdapter = delegate
            }
            if (theme != null) {
                // From API 23 the platform ThemedSpinnerAdapter is used, and the theme is set
                // whenever it differs. Below that, only the AppCompat interface is checked, and a
                // theme is set only if none is present.
                if (Build.VERSION.SDK_INT >= 23) {
                    val localThemedSpinnerAdapter: ThemedSpinnerAdapter =
                        delegate as ThemedSpinnerAdapter
                    if (localThemedSpinnerAdapter.getDropDownViewTheme() != theme) {
                        localThemedSpinnerAdapter.setDropDownViewTheme(theme)
                    }
                } else if (delegate is androidx.appcompat.widget.ThemedSpinnerAdapter) {
                    val localThemedSpinnerAdapter: androidx.appcompat.widget.ThemedSpinnerAdapter = delegate
                    if (localThemedSpinnerAdapter.getDropDownViewTheme() == null) {
                        localThemedSpinnerAdapter.setDropDownViewTheme(theme)
                    }
                }
            }
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return delegate?.getDropDownView(position, convertView, parent)
        }

        override fun areAllItemsEnabled(): Boolean {
            return true
        }

        override fun isEnabled(position: Int): Boolean {
            return true
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            delegate?.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            delegate?.unregisterDataSetObserver(observer)
        }

        override fun getCount(): Int {
            return delegate?.count ?: 0
        }

        override fun getItem(position: Int): Any {
            return delegate?.getItem(position)!!
        }

        override fun getItemId(position: Int): Long {
            return delegate?.getItemId(position) ?: -1L
        }

        override fun hasStableIds(): Boolean {
            return delegate != null && delegate.hasStableIds()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            // Rows in the popup list are built as drop-down views.
            return getDropDownView(position, convertView, parent)
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun isEmpty(): Boolean {
            return getCount() == 0
        }
    }
}
