/*
 * items is a snapshot of the tracker's list, while selectedItems is that live list itself.
 * getItemId reads the snapshot from the end, so the newest entry comes first. A removal is posted
 * as a DeferredUiUpdate with the row and kind 1.
 */
package app.nickname

import android.app.Activity
import app.games.DeferredUiUpdate
import com.fentavio.sharkspace.R
import com.mobeta.android.dslv.DragSortListView

/** The recent page: the tracker's characters, newest first; a row flung away leaves the recent list. */
class ReverseListAdapter(activity: Activity, db: UnicodeDatabase?, tracker: RecentTracker) : BaseListAdapter(activity, db, false), DragSortListView.RemoveListener {
    @JvmField
    val selectedItems: MutableCollection<Int> = tracker.recent

    @JvmField
    var items: MutableList<Int> = ArrayList(tracker.recent)

    override fun titleRes() = R.string.nm_recent

    override fun getCount() = items.size

    /**
     * Position 0 maps to the last element; with size 3, positions 0, 1 and 2 read indices 2, 1 and
     * 0.
     */
    override fun getItemId(position: Int) = items[items.size - position - 1].toLong()

    /** Shows what the tracker holds now. */
    override fun onDataReset() {
        items = ArrayList(selectedItems)
        listView?.invalidateViews()
    }

    override fun remove(which: Int) {
        activity.runOnUiThread(DeferredUiUpdate(this, which, 1))
    }
}
