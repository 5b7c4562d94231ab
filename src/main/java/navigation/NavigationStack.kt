/*
 * A last-in, first-out stack of folder listings, each with its path and scroll offset. pop on an
 * empty stack throws, so callers check isEmpty first.
 */
package navigation

import com.qw.lvd.bean.novel.FileTxtBean

class NavigationStack {
    private val states = ArrayDeque<SavedScrollState>()

    fun push(state: SavedScrollState) = states.addLast(state)

    fun pop() = states.removeLast()

    fun isEmpty() = states.isEmpty()

    class SavedScrollState {
        var fileList: List<FileTxtBean> = emptyList()
        var path: String? = null
        var scrollOffset = 0
    }
}
