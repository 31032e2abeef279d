/*
 * Every word gives the same fragment, which ends in AND, so another condition must follow it in
 * the query.
 */
package app.nickname

/** One search word's condition on emoji_table; the word itself is the query's next parameter. */
object EmojiTableCondition : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence = "name LIKE '%' || ? || '%' AND "
}
