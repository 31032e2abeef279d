/*
 * The item is removed before it is reinserted, so to indexes the shortened list. For example, from
 * 0 and to 2 in A,B,C gives B,C,A.
 */
package app.nickname

/** Moves a favourite from row [from] to row [to] (the drag-sort list's drop). */
class FavoriteMoveTask(private val adapter: FavoritesAdapter, private val to: Int, private val from: Int) : Runnable {
    override fun run() {
        adapter.items.add(to, adapter.items.removeAt(from))
        // The shown list is the stored one or a copy in the same order.
        if (adapter.items !== adapter.favorites) adapter.favorites.add(to, adapter.favorites.removeAt(from))
        adapter.listView?.invalidateViews()
    }
}
