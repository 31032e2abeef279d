/*
 * Connects the pages to the EditText: an item click on any page passes its id, a code point, to
 * put. put replaces the selection with the character, or appends it when there is no cursor, then
 * places the cursor after it and records the code point as recent. deleteCodePoint edits input's
 * list of code points and then has input rewrite the text from index.
 */
package app.nickname

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import nickname.NicknameAdapter
import nickname.UnicodeInput

/**
 * The nickname maker's keyboard: its pages put a tapped character into the nickname at the cursor
 * (and into the recent list); a backspace removes whole code points.
 */
class SymbolPicker(editText: EditText, pages: List<BaseListAdapter>, private val recent: RecentTracker, longListener: AdapterView.OnItemLongClickListener) {
    @JvmField
    val input = UnicodeInput(editText)

    @JvmField
    val listenerHolder = NicknameAdapter(pages, AdapterView.OnItemClickListener { _, _, _, id -> put(id.toInt()) }, longListener)

    fun put(codePoint: Int) {
        val editText = input.editText
        val text = editText.text
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        // A negative selectionStart means there is no cursor, so the text is appended; minOf and
        // maxOf order a backward selection.
        val start = if (selectionStart < 0) text.length else minOf(selectionStart, selectionEnd)
        val character = String(Character.toChars(codePoint))
        text.replace(start, if (selectionStart < 0) text.length else maxOf(selectionStart, selectionEnd), character)
        // character.length is 2 for a supplementary code point such as U+1F600, so the cursor
        // lands after the whole pair.
        editText.setSelection(start + character.length)
        recent.add(codePoint)
    }

    /** Removes code point [index] of [input], or the selection starting there; [input] must be synced. */
    fun deleteCodePoint(view: View?, index: Int, input: UnicodeInput) {
        val editText = input.editText
        // Turns the selection end's char offset into a count of code points; a selection ending
        // after one emoji at char 2 gives 1.
        val selectionEnd = editText.text.toString().codePointCount(0, maxOf(editText.selectionStart, editText.selectionEnd))
        if (index >= input.codePoints.size) return
        // At least one code point goes, capped at the list's end; for example, index 1 with
        // selectionEnd 4 clears code points 1 to 3.
        input.codePoints.subList(index, minOf(maxOf(index + 1, selectionEnd), input.codePoints.size)).clear()
        input.write(index)
    }
}
