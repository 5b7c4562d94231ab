/*
 * Java-callable wrappers over Kotlin's CharSequence contains and trim, plus a wrapper giving a
 * regex match's group texts.
 */
package text

object StringUtils {
    @JvmStatic fun contains(text: CharSequence, other: CharSequence) = text.contains(other)

    @JvmStatic fun trim(text: CharSequence) = text.trim()
}

class RegexMatch(private val result: MatchResult) {
    /** Each group's text, "" for a group that took no part. */
    fun groupValues() = result.groupValues
}
