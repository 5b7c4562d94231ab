/*
 * Browses the device's storage for folders and .txt files. SystemViewModel lists a directory into
 * LiveData, and the fragment observes it and renders each new list. Clicks on an item go to
 * FileItemClickHandler, which is given the fragment. The back button pops saved states from a
 * NavigationStack to restore earlier listings, and finishes the activity once none are left.
 * LocalActivity hosts the fragment and hands it its intent extras, whose "path" picks the starting
 * folder.
 */
package com.qw.lvd.ui.novel.local

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gbaugk.xpy.R
import com.qw.lvd.bean.novel.FileTxtBean
import com.qw.lvd.databinding.FragmentSystemBinding
import navigation.NavigationStack
import viewmodel.ViewModels
import java.io.File

class SystemFragment : Fragment(R.layout.fragment_system) {
    /**
     * Replaced on every show, so it always holds the list last rendered.
     */
    var fileList: List<FileTxtBean> = emptyList()
    lateinit var binding: FragmentSystemBinding
    /**
     * Pixels to scroll on the next show, after which it is reset to 0. A popped state sets it so
     * that the restored list lands near its old position.
     */
    var pendingScrollOffset = 0
    val navigationStack = NavigationStack()

    /**
     * Scoped to the fragment, so every call returns the same view model for this fragment.
     */
    fun viewModel() = ViewModels.get(this, SystemViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSystemBinding.bind(view)
        binding.recyclerView.linear().setup {
            addType<FileTxtBean>(R.layout.item_file)
            R.id.item.onClick(FileItemClickHandler(this@SystemFragment))
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel().files.observe(viewLifecycleOwner) { show(it) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With nothing saved, back finishes the host activity instead of restoring a
                // folder.
                if (navigationStack.isEmpty()) return requireActivity().finish()
                val state = navigationStack.pop()
                binding.currentPath = state.path
                // Set before show, so show applies this offset exactly once to the restored list.
                pendingScrollOffset = state.scrollOffset
                show(state.fileList)
            }
        })
        // Without a "path" argument, the listing starts at the root of external storage.
        val dir = File(arguments?.getString("path") ?: Environment.getExternalStorageDirectory().path)
        binding.currentPath = dir.path
        viewModel().openDirectory(dir, false)
    }

    private fun show(list: List<FileTxtBean>) {
        fileList = list
        binding.recyclerView.models = list
        // Runs right after the models are set; an offset of 0 scrolls nothing.
        binding.recyclerView.scrollBy(0, pendingScrollOffset)
        pendingScrollOffset = 0
        // Clears the view model's isLoading once a list is on screen.
        viewModel().isLoading = false
    }
}

class SystemViewModel : ViewModel() {
    var isLoading = false
    val files = MutableLiveData<List<FileTxtBean>>()

    /** Folders first, then .txt files, each by name. */
    fun openDirectory(dir: File, isLocal: Boolean) {
        // listFiles returns null for a missing or unreadable folder, and orEmpty turns that into
        // an empty list. The ".txt" test ignores case. Because false sorts before true, folders
        // come first, and names compare lowercased. For example, "b.txt", folder "Notes" and
        // "A.TXT" sort as Notes, A.TXT, b.txt.
        files.value = dir.listFiles { f -> f.isDirectory || f.name.endsWith(".txt", true) }.orEmpty()
            .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })).map { FileTxtBean(it, isLocal) }
    }

    fun setFileChecked(list: List<FileTxtBean>, pos: Int, checked: Boolean) {
        // Changes the bean in place and sets the same list again so observers re-render. pos must
        // be a valid index.
        list[pos].fileCheck = checked
        files.value = list
    }
}

class LocalActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SystemFragment().apply { arguments = intent.extras }).commit()
    }
}
