/*
 * Searches with the matcher's pattern only; the matcher's own region and position play no part.
 */
package regex

import text.RegexMatch
import java.util.regex.Matcher

object Matchers {
    /** The first match at or after from, or null. */
    @JvmStatic fun find(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? =
        matcher.pattern().toRegex().find(input, from)?.let { RegexMatch(it) }
}
