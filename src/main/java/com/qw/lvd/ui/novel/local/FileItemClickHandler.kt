/*
 * Handles a tap on a file list row: tapping a folder pushes the current folder's state onto the
 * fragment's navigation stack and opens the folder through the view model. Tapping a non-local
 * file toggles its checked flag. The current state must be captured before currentPath changes.
 */
package com.qw.lvd.ui.novel.local

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.novel.FileTxtBean
import navigation.NavigationStack

// ---------------- 文件列表：文件夹进入 / 文件勾选 ----------------
internal class FileItemClickHandler(private val fragment: SystemFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        val model = holder.getModel<FileTxtBean>()
        // Rows without a file are ignored.
        val file = model.mFile ?: return
        if (file.isDirectory) {
            // Save the current folder's list, path and scroll offset so going back can restore them
            val state = NavigationStack.SavedScrollState()
            state.fileList = fragment.fileList
            val binding = fragment.binding
            state.path = binding.currentPath
            state.scrollOffset = binding.recyclerView.computeVerticalScrollOffset()
            fragment.pendingScrollOffset = 0
            fragment.navigationStack.push(state)
            fragment.viewModel().isLoading = true
            // Set only after the state is saved, because state.path must hold the old folder.
            fragment.binding.currentPath = file.absolutePath
            fragment.viewModel().openDirectory(file, false)
        } else {
            if (model.isLocal) {
                model.mFile
            } else {
                // Uses the adapter position at click time and inverts the current flag, so an
                // unchecked row becomes checked.
                fragment.viewModel().setFileChecked(fragment.fileList, holder.bindingAdapterPosition, !model.fileCheck)
            }
        }
    }
}
