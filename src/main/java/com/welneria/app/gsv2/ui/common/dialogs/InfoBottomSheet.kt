/*
 * Shows a bottom sheet with a title and HTML content, both passed in through the arguments bundle
 * that getInstance builds. The views are filled in onCreateView as soon as the
 * teams_info_bottomsheet layout is inflated, and both the close icon and the close button dismiss
 * the sheet.
 */
package com.welneria.app.gsv2.ui.common.dialogs

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.util.AppCompatUtils

class InfoBottomSheet : BottomSheetDialogFragment() {
    /**
     * Lazy and defaulting to an empty string, so missing arguments or a null content passed to
     * getInstance show up as blank text.
     */
    private val title by lazy { arguments?.getString(KEY_TITLE) ?: "" }
    private val info by lazy { arguments?.getString(KEY_CONTENT) ?: "" }

    private fun initViews(view: View?) {
        view?.run {
            findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvMatchStartedInfo).apply {
                // The content is parsed as HTML, and LinkMovementMethod makes any links in it
                // tappable.
                text = AppCompatUtils.fromHtml(info)
                movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<Button>(R.id.btnClose).setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The views are bound on the freshly inflated view, before it is attached and before
        // onViewCreated runs.
        return inflater.inflate(R.layout.teams_info_bottomsheet, container, false).apply {
            initViews(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        fun getInstance(title: String, content: String?) = InfoBottomSheet().apply {
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONTENT, content)
            arguments = bundle
        }
    }
}
