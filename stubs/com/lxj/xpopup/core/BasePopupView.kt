// Stand-in for the XPopup library: a popup is a view laid over the activity's content, built
// from its layout on first show; PopupInfo holds the options the app sets.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.enums.PopupPosition

class PopupInfo {
    @JvmField var isViewMode = true
    @JvmField var hasShadowBg = true
    @JvmField var isDarkTheme = false
    @JvmField var popupPosition: PopupPosition? = null
}

open class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo: PopupInfo? = null
    var isShow = false
    private var created = false

    open fun getImplLayoutId() = 0

    open fun onCreate() = Unit

    open fun onShow() = Unit

    open fun onDismiss() = Unit

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        if (!isShow) {
            isShow = true
            (context as Activity).addContentView(this, ViewGroup.LayoutParams(-1, -1))
            onShow()
        }
        return this
    }

    /**
     * Removes the view at once, whereas XPopup removes the popup only after its dismiss animation
     * ends.
     */
    open fun dismiss() {
        if (!isShow) return
        isShow = false
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
    }
}
