package com.fentavio.sharkspace.nicknamemaker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import nickname.NicknameAdapter
import app.gamelist.TextUpdateRunnable

/**
 * Scroll view that can pin one child to its full height. While locked it takes touches only
 * outside the current page's view.
 */
class NMLockableScrollView: ScrollView {
    private var locked = false
    private lateinit var adapter: NicknameAdapter
    private var lockedView: View? = null
    private var scrollAllowed = false
    private var touchConsumed = false

    fun lockView(view: View, lock: Boolean) {
        lockedView = view
        locked = lock
        // Before the first layout the height is 0, so only the lock state is stored and no sizes
        // are applied.
        if (height==0) return
        if (!lock) scrollTo(0,0)
        // A locked view fills the whole scroll view, otherwise it takes the space below its top
        view.layoutParams.height = if (lock) height else height-view.top
        view.requestLayout()
        // Every item records the locked view's top as its scroll offset, or NO_POSITION once
        // unlocked.
        val offset = if (lock) view.top else NO_POSITION
        adapter.items.forEach { it.scrollOffset=offset }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!locked) return false
        // After this view claimed a gesture, its ACTION_UP is claimed too and the flag is reset
        // for the next gesture.
        if (touchConsumed && ev.actionMasked==MotionEvent.ACTION_UP) {
            touchConsumed=false
            return true
        }
        val inside = adapter.views[adapter.currentIndex]?.let { view-> if (view.visibility!=View.VISIBLE) return@let false
            val outRect = Rect()
            view.getGlobalVisibleRect(outRect)
            outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
        } ?: false
        // Touches inside the current page's view are never taken from it
        return if (!touchConsumed && !inside) {
            touchConsumed=super.onInterceptTouchEvent(ev)
            return touchConsumed
        } else {
            // The superclass still sees the event so its gesture state stays in step, but the
            // child keeps the event.
            touchConsumed=super.onInterceptTouchEvent(ev)
            false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        scrollAllowed=false
        super.onLayout(changed, left, top, right, bottom)
        scrollAllowed=true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scroll position is read now. The posted task runs after the current pass and scrolls
        // back to this offset.
        val scrollY=scrollY
        post(TextUpdateRunnable(this, scrollY, 1))
    }

    override fun requestChildFocus(child: View, focused: View) {
        scrollAllowed=false
        super.requestChildFocus(child, focused)
        scrollAllowed=true
    }

    // Scrolling triggered by layout or child focus passes is ignored
    override fun scrollTo(x: Int, y: Int) {
        if (scrollAllowed) super.scrollTo(x, y)
    }

    fun setAdapter(adapter: NicknameAdapter) {
        this.adapter = adapter
    }

    companion object {
        const val NO_POSITION = 0
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)
}
