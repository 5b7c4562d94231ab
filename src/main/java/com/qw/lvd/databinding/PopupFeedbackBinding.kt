/*
 * Binds the feedback popup's input field, type choice group and submit button by id. The fields
 * are JvmField so Java reads them as plain fields, and bind wraps a root that is already inflated.
 */
package com.qw.lvd.databinding

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.gbaugk.xpy.R

class PopupFeedbackBinding(private val rootView: View) : ViewBinding {
    @JvmField val feedbackInput: EditText = rootView.findViewById(R.id.feedback_input)
    @JvmField val rgType: RadioGroup = rootView.findViewById(R.id.rg_type)
    @JvmField val submit: TextView = rootView.findViewById(R.id.submit)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = PopupFeedbackBinding(root)
    }
}
