/*
 * The word argument itself is not put into the text; a bound parameter carries it, and the
 * trailing AND needs a following condition.
 */
package app.nickname

/** One search word's condition on name_table; the word itself is the query's next parameter. */
object NameTableCondition : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence = "name LIKE '%' || ? || '%' AND "
}
