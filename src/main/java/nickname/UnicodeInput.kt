/*
 * Keeps an editable list of code points that callers push into an EditText with write, while the
 * TextWatcher side notices every other change. The writing flag lets write's own setText through
 * without clearing synced, so synced stays true only until the text is changed some other way.
 */
package nickname

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** The nickname field's text as code points. Any edit not made through [write] clears [synced]. */
class UnicodeInput(@JvmField val editText: EditText) : TextWatcher {
    @JvmField
    var synced = false

    @JvmField
    val codePoints: MutableList<Int> = ArrayList()

    private var writing = false

    init {
        editText.addTextChangedListener(this)
    }

    /** Writes [codePoints] back to the field and puts the cursor before code point [cursor]. */
    fun write(cursor: Int) {
        val text = StringBuilder()
        for (codePoint in codePoints) text.appendCodePoint(codePoint)
        // Set before setText because the watcher's afterTextChanged runs inside that call.
        writing = true
        editText.setText(text)
        writing = false
        // The cursor counts code points and offsetByCodePoints turns it into a char index: with
        // [0x1F600, 0x41], cursor 1 gives char offset 2.
        editText.setSelection(text.offsetByCodePoints(0, cursor))
        synced = true
    }

    override fun afterTextChanged(s: Editable?) {
        if (!writing) synced = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
