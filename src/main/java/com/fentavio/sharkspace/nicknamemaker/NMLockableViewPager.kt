/*
 * Runs ViewPager touch handling as usual, but if the superclass throws IllegalArgumentException,
 * it prints the stack trace and reports the event as unhandled.
 */
package com.fentavio.sharkspace.nicknamemaker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class NMLockableViewPager: ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val viewConfiguration = ViewConfiguration.get(context)
        viewConfiguration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            // The result comes only from ViewPager; the code below does not change it.
            val intercepted = super.onInterceptTouchEvent(event)
            when (event.actionMasked) {
                0 -> {
                    val x = event.x
                    val y = event.y
                }
            }
            return intercepted
        } catch (e: IllegalArgumentException) { e.printStackTrace() }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) { e.printStackTrace() }
        // A failed touch is reported as not consumed.
        return false
    }
}
