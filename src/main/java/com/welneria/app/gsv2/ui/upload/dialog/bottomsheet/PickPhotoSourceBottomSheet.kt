/*
 * Lets the user choose where a photo comes from (STOCK, DEVICE or WELNERIA) and passes the choice
 * to a listener set through setListener. newInstance stores an upload intent Parcelable as an
 * argument. onViewCreated reads it back to adjust the title and hide options for ToProfile or
 * ToPracticeChallenge, then wires up the clicks. Each option reports its PhotoSource and
 * dismisses. The close button and a framework cancel report onCancelled instead.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BottomsheetPickPhotoSourceBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.onboarding.model.PhotoSource

class PickPhotoSourceBottomSheet :
    BaseStatelessBottomSheet(R.layout.bottomsheet_pick_photo_source) {
    interface Listener {
        fun onOptionPicked(photoSource: PhotoSource)
        fun onCancelled()
    }

    private val binding by viewBindingFragment<BottomsheetPickPhotoSourceBinding>()

    /**
     * Null when no intent was passed; the default title and buttons then stay unchanged.
     */
    private var uploadIntentData by FragmentArgumentDelegate<Parcelable>()

    /**
     * A plain field, not an argument, so after recreation it is null until setListener is called
     * again; taps then only close the sheet.
     */
    private var listener: Listener? = null

    private fun handleButtonsState(intent: Parcelable) {
        // Any other Parcelable type matches neither branch and leaves the layout as inflated.
        when (intent) {
            is ToProfile -> handleToProfile()
            is ToPracticeChallenge -> handleToPractice()
        }
    }

    /**
     * Practice mode hides the profile and stock options and shows an explicit close button.
     */
    private fun handleToPractice() {
        binding.tvUploadPhotoBtmSheetTitle.text = getString(R.string.bottomsheet_choose_photo_to_join)
        binding.shadowLayoutProfileBtn.visibility = View.GONE
        binding.slStock.visibility = View.GONE
        binding.btnClose.visibility = View.VISIBLE
    }

    /**
     * Profile mode hides the profile option and the close button; the stock option stays visible.
     */
    private fun handleToProfile() {
        binding.tvUploadPhotoBtmSheetTitle.text = getString(R.string.bottomsheet_choose_photo_to_profile)
        binding.shadowLayoutProfileBtn.visibility = View.GONE
        binding.btnClose.visibility = View.GONE
    }

    /**
     * Runs on a back press or an outside tap but not on the button-driven dismiss() calls, so each
     * close reports cancellation at most once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uploadIntentData?.let {
            handleButtonsState(it)
        }

        binding.llUploadFromStock.setOnClickListener {
            // Each option reports before dismissing; with no listener set, the tap only closes the
            // sheet.
            listener?.onOptionPicked(PhotoSource.STOCK)
            dismiss()
        }
        binding.llUploadPhotoFromDevice.setOnClickListener {
            listener?.onOptionPicked(PhotoSource.DEVICE)
            dismiss()
        }
        binding.llUploadPhotoFromGS.setOnClickListener {
            listener?.onOptionPicked(PhotoSource.WELNERIA)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            listener?.onCancelled()
            dismiss()
        }
    }

    /**
     * Must be called after newInstance and again after any recreation for choices to be delivered.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(uploadPhotoIntentData: Parcelable) =
            PickPhotoSourceBottomSheet().apply {
                this.uploadIntentData = uploadPhotoIntentData
            }
    }
}
