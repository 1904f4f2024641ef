/*
 * Gives bottom sheet dialog fragments a shared base. The subclass passes a layout resource that
 * onCreateView inflates, and it can opt into full expansion by overriding
 * shouldFullyExpandWhenCreated, which makes onViewCreated force the sheet's behavior expanded on
 * layout passes. Separately, onCreateDialog registers a show listener that expands the sheet.
 * Subclasses call setParentView with a container to prepend a close button that dismisses the
 * sheet.
 */
package com.welneria.app.gsv2.ui.common.base.views

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.dpToPx

abstract class BaseStatelessBottomSheet(val layoutRes: Int) : BottomSheetDialogFragment() {

    /**
     * Read in onViewCreated; a subclass overrides it to true to get the layout listener that
     * expands the sheet and sets its peek height.
     */
    open val shouldFullyExpandWhenCreated = false

    private fun inflateCloseBtn(view: ViewGroup) {
        ImageView(view.context).apply {
            setImageResource(R.drawable.ic_x_btn)
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(16, 16, 16, 0)
            elevation = dpToPx(12).toFloat()
            setOnClickListener {
                dismiss()
            }
            // Added at index 0 so the button comes before the other children. The parent converts
            // the plain params to its own type when the view is added, which is why the type
            // checks run after this call.
            view.addView(this, 0)
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams = (layoutParams as FrameLayout.LayoutParams?)?.apply {
                    // The -30dp bottom margin pulls the next content up under the button, and the
                    // 12dp elevation keeps the button drawn above it. A parent that is neither a
                    // FrameLayout nor a LinearLayout keeps the plain params, with no overlap or
                    // end gravity.
                    setMargins(0, 0, 0, dpToPx(-30))
                    gravity = Gravity.END
                }
            } else if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, dpToPx(-30))
                    gravity = Gravity.END
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The show listener is registered only if the fragment's view is non-null when the
            // dialog is built.
            view?.let { sheetView ->
                setOnShowListener {
                    val sheetContainer = sheetView.parent as View
                    BottomSheetBehavior.from(sheetContainer).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(shouldFullyExpandWhenCreated) {
            // The listener stays registered, so every layout pass re-expands the sheet and resets
            // the peek height to the content's measured height; for example, 600px content gives a
            // 600px peek.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = view.measuredHeight
            }
        }
    }

    open fun setParentView(viewGroup: ViewGroup) {
        inflateCloseBtn(viewGroup)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
