package nickname

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ListView
import androidx.viewpager.widget.PagerAdapter
import app.nickname.BaseListAdapter
import com.fentavio.sharkspace.R
import com.mobeta.android.dslv.DragSortController
import com.mobeta.android.dslv.DragSortListView

/**
 * The nickname maker's character pages, in the stored tab order. Each page's list puts a tapped
 * character into the nickname through [listener]; a page that removes rows gets a drag-sort list.
 */
class NicknameAdapter(
    @JvmField val items: List<BaseListAdapter>,
    val listener: AdapterView.OnItemClickListener,
    private val longListener: AdapterView.OnItemLongClickListener
) : PagerAdapter() {
    @JvmField
    val views = arrayOfNulls<View>(items.size)

    @JvmField
    var currentIndex = 0

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getPageTitle(position: Int): CharSequence =
        items[position].activity.getString(items[position].titleRes())

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = items[position]
        val context = container.context
        val list: AbsListView = when {
            page is DragSortListView.RemoveListener -> DragSortListView(context, null).also {
                val controller = DragSortController(it, R.id.HANDLE_ID, DragSortController.ON_DRAG, DragSortController.FLING_REMOVE, 0, 0)
                controller.isSortEnabled = page is DragSortListView.DropListener
                controller.isRemoveEnabled = true
                it.setFloatViewManager(controller)
                it.setOnTouchListener(controller)
            }
            page.grid -> GridView(context).also {
                it.numColumns = GridView.AUTO_FIT
                it.columnWidth = (56 * context.resources.displayMetrics.density).toInt()
            }
            else -> ListView(context)
        }
        list.adapter = page
        list.onItemClickListener = listener
        list.onItemLongClickListener = longListener
        page.listView = list
        val view = page.pageView(list)
        container.addView(view)
        views[position] = view
        page.onDataReset()
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        views[position] = null
        items[position].listView = null
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (position == currentIndex) return
        currentIndex = position
        items[position].onDataReset()
    }
}
