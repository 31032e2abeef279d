/*
 * Keeps the recent code points in memory; they are read once from the "rec" string and written
 * back only when save is given an editor. add never changes the list directly: it posts a UiTask
 * with this tracker, the code point and kind 1 to the UI thread.
 */
package app.nickname

import android.app.Activity
import android.content.SharedPreferences
import app.status.UiTask

/** The characters put into the nickname, oldest first, stored under "rec" like the favourites. */
class RecentTracker(private val activity: Activity, prefs: SharedPreferences) {
    @JvmField
    val recent: MutableList<Int> = ArrayList()

    init {
        // A missing key reads as an empty string, which gives an empty list.
        val string = prefs.getString("rec", null).orEmpty()
        var i = 0
        while (i < string.length) {
            val codePoint = string.codePointAt(i)
            recent.add(codePoint)
            // charCount is 2 for a supplementary code point, so U+1F600 advances i by two chars.
            i += Character.charCount(codePoint)
        }
    }

    fun add(codePoint: Int) {
        activity.runOnUiThread(UiTask(this, codePoint, 1))
    }

    fun save(editor: SharedPreferences.Editor) {
        editor.putString("rec", recent.joinToString("") { String(Character.toChars(it)) })
    }

    companion object {
        const val MAX_RECENT = 64
    }
}
