/*
 * Gives activities a ViewBinding without generated inflate code. The subclass's type argument is
 * read by reflection, and its static bind method is called on the inflated root. Subclasses
 * override only the hooks they need, which are empty by default.
 */
package com.qw.lvd.base

import android.app.PictureInPictureParams
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.lvd.vd.help.player.VideoView
import com.lvd.vd.ui.StandardVideoController
import java.lang.reflect.ParameterizedType

/**
 * Shows the layout, binds it with B's static bind(View), then runs initViews, observeData,
 * initListeners and initData. Picture-in-picture is entered with enterPipMode.
 */
abstract class BaseAndroidOPiPActivity<B : ViewBinding>(private val layoutId: Int) : FragmentActivity() {
    lateinit var binding: B

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // This works only when the direct superclass is this type with a concrete class argument,
        // as in ClassifyActivity : BaseAndroidOPiPActivity<ClassifyBinding>.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // setContentView places the layout as the first child of android.R.id.content, so that
        // child is the layout's root.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // bind is static, so it is invoked with a null receiver; ClassifyBinding.bind(root) is one
        // such method.
        binding = type.getMethod("bind", View::class.java).invoke(null, root) as B
        // binding is ready before these hooks run, and they run in this order.
        initViews()
        observeData()
        initListeners()
        initData()
    }

    open fun initViews() = Unit

    open fun observeData() = Unit

    open fun initListeners() = Unit

    open fun initData() = Unit

    fun bindController(videoView: VideoView, controller: StandardVideoController) = videoView.setVideoController(controller)

    /**
     * Enters picture-in-picture with default parameters; PictureInPictureParams needs API 26.
     */
    fun enterPipMode() = enterPictureInPictureMode(PictureInPictureParams.Builder().build())
}
