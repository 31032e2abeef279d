/*
 * Closes the loop between a filtered popup and its spinner. The row's id is used rather than its
 * position because a position counts filtered rows: the first match has position 0 even when its
 * id is 5.
 */
package app.nickname

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow

/**
 * Item click of a FilterSpinner's filtered drop-down. A filtered row keeps its source row's id,
 * which for the ArrayAdapter the spinner wraps is the source position: that row is selected.
 */
class FilteredItemClickListener(private val spinner: FilterSpinner, private val popup: ListPopupWindow) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        spinner.setSelection(id.toInt())
        popup.dismiss()
    }
}
