/*
 * Shows a list of tabs that can be reordered by dragging. The list uses the theme stored in
 * preferences and the theme's window background as the drag color.
 */
package com.fentavio.sharkspace.nicknamemaker

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import androidx.preference.PreferenceManager
import com.fentavio.sharkspace.R
import nickname.TabsAdapter
import com.mobeta.android.dslv.DragSortController
import com.mobeta.android.dslv.DragSortListView

class NMTabsActivity: Activity() {
    companion object {
        /**
         * Holds three styles, so the stored value must lie within two above the base number, or
         * indexing throws.
         */
        private val themeStyles = intArrayOf(R.style.Theme, R.style.Theme_Light, R.style.Theme_Light_DarkActionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored theme values are counted from 2131492983, which is also the default
        val themeId = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", null)
                ?.toIntOrNull() ?: 2131492983
        // The theme must be set before super.onCreate so that views built afterwards use it.
        setTheme(themeStyles[themeId - 2131492983])
        super.onCreate(savedInstanceState)
        val tabs = DragSortListView(this, null)
        val dragController = DragSortController(tabs, R.id.HANDLE_ID, 1, 1, 0, 0)
        dragController.isSortEnabled = true
        val backgroundColor = TypedValue()
        // With resolveRefs true, a reference is followed, so `data` holds the final value used as
        // the color.
        theme.resolveAttribute(android.R.attr.windowBackground, backgroundColor, true)
        dragController.setBackgroundColor(backgroundColor.data)
        tabs.setFloatViewManager(dragController)
        // The controller both draws the floating item and takes the list's touches to start drags.
        tabs.setOnTouchListener(dragController)
        tabs.adapter= TabsAdapter(this, tabs)
        setContentView(tabs)
    }
}
