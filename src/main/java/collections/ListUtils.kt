/*
 * Index lookup for Java callers that returns null instead of throwing when the index is out of
 * range.
 */
package collections

object ListUtils {
    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>) = list.getOrNull(index)
}
