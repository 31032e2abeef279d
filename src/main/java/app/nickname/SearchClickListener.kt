/*
 * Runs a name search when clicked. It cleans the typed query and replaces the owner's cursor with
 * the result of one query over both name_table and emoji_table. On any hit, each query word is
 * moved to the front of the search history. It then hides the keyboard and redraws the result
 * list.
 */
package app.nickname

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AutoCompleteTextView

import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity

import java.util.regex.Pattern

class SearchClickListener(
    @JvmField val owner: SearchAdapter,
    @JvmField val textField: AutoCompleteTextView,
    @JvmField val list: AbsListView
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        val str: String = textField.getText().toString()
        val pattern: Pattern = Pattern.compile("[^\\p{Alnum} \\-]")

        // Drops every char that is not an ASCII letter or digit, a space or a hyphen, since Java's
        // \p{Alnum} is ASCII by default. So "a-b!?" becomes "a-b", and the cleaned text is also
        // written back into the field.
        val s: String = pattern.matcher(str).replaceAll("")
        this.owner.queryString = s
        textField.setText(s)

        if (owner.queryString.length == 0) {
            return
        }



        val c: Cursor? = this.owner.cursor
        if (c != null) {

            // The old cursor is closed before any new query; if the query below fails or is
            // skipped, owner.cursor ends up null.
            c.close()
        }

        val db: UnicodeDatabase = this.owner.db
        val query: String = owner.queryString
        val version: Int = NMUnicodeActivity.supportedVersion
        val words: Array<String> = query.split(Regex(" +")).toTypedArray()
        var cursor: Cursor? = null
        if (words.isNotEmpty()) {
            // The emoji table uses its own version numbering
            val emojiVersion: Int =
                if (version == 600 || version == 610 || version == 620 || version == 630) 60
                else if (version == 700) 70
                else if (version == 800) 100
                else version
            try {
                val builder = StringBuilder()
                builder.append("SELECT id FROM name_table WHERE ")
                // Each table gets the same word conditions and a version limit, so the argument
                // array is the words twice, first for name_table and then for emoji_table. For
                // version 610 the emoji limit is 60, and an unlisted version is used as is. An
                // SQLiteException leaves cursor null.
                cursor = db.database.rawQuery(
                    builder.append(words.joinToString(" ", transform = NameTableCondition))
                        .append("version <= ").append(version)
                        .append(" UNION ALL SELECT id FROM emoji_table WHERE ")
                        .append(words.joinToString(" ", transform = EmojiTableCondition))
                        .append("version <= ").append(emojiVersion)
                        .append(';').toString(), words + words
                )
            } catch (e: SQLiteException) {
            }
        }
        this.owner.cursor = cursor

        if ((cursor?.getCount() ?: 0) > 0) {
            val history: HistoryAdapter? = this.owner.history
            if (history != null) {
                val current: String = this.owner.queryString
                synchronized(history.lock) {
                    for (word in current.split(" ").toTypedArray()) {
                        if (word.length > 0) {
                            // Move the word to the front of the history, keeping at most 255 entries
                            val entries: ArrayList<String> = history.originalValues ?: history.objects
                            entries.remove(word)
                            // Removing the word first keeps it from appearing twice. A list at 255
                            // drops its last entry before the insert, so it stays at 255.
                            if (entries.size == 255) {
                                entries.removeAt(254)
                            }
                            entries.add(0, word)
                        }
                    }
                }
                history.notifyDataSetChanged()
            }
        }
        val systemService: Any? = owner.activity.getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(
            this.textField.getWindowToken(), 0
        )


        this.list.invalidateViews()
    }
}
