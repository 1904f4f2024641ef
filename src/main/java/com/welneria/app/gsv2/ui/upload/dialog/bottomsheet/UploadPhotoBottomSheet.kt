/*
 * Bottom sheet for choosing a photo source, driven by an UploadPhotoIntent kept in its fragment
 * arguments. newInstance stores the intent as a Parcelable under K_UPLOAD_PHOTO_USAGE.
 * onCreateView reads it back and passes it to the picker custom view. onViewCreated then retitles
 * the sheet and hides the picker's profile button for Profile intents. show adds the sheet with a
 * commit that tolerates saved state.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.ui.upload.customviews.UploadPhotoBtnsCustomView
import com.welneria.app.gsv2.ui.upload.helpers.UploadPhotosConstants.K_UPLOAD_PHOTO_USAGE
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent

class UploadPhotoBottomSheet : BaseStatelessBottomSheet(R.layout.btmsheet_upload_photo) {

    companion object {

        @JvmStatic
        fun newInstance(intent: UploadPhotoIntent<out Any>): UploadPhotoBottomSheet {
            val bottomSheet = UploadPhotoBottomSheet()
            val bundle = Bundle().apply {
                putParcelable(K_UPLOAD_PHOTO_USAGE, intent)
            }
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }


    private fun handleAddingNewPhotosToProfileBtn() {
        (arguments?.getParcelable<Parcelable>(K_UPLOAD_PHOTO_USAGE)).also {
            // Only a Profile intent changes the layout; any other intent, or missing arguments,
            // leaves the inflated title and buttons as they are.
            if (it is UploadPhotoIntent.Profile) {
                // view!! holds here because this runs from onViewCreated, after onCreateView has
                // returned a view.
                view!!.findViewById<TextView>(R.id.tvUploadPhotoBtmSheetTitle).text = getString(R.string.bottomsheet_choose_photo_to_profile)
                view!!.findViewById<UploadPhotoBtnsCustomView>(R.id.photoSourcePickerCustomView)
                        .getShadowLayoutProfileBtn().visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        setParentView(view)
        // The !! means a sheet built without newInstance arguments throws here rather than showing
        // an unconfigured picker.
        view.findViewById<UploadPhotoBtnsCustomView>(R.id.photoSourcePickerCustomView)
                .setUsageParcelable(arguments?.getParcelable<Parcelable>(K_UPLOAD_PHOTO_USAGE)!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleAddingNewPhotosToProfileBtn()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Container id 0 adds the fragment without placing it in any layout container, as
            // DialogFragment's own show does.
            ft.add(0, this, tag)
            // commitAllowingStateLoss lets the sheet be added even after the host's state was
            // saved; an IllegalStateException from the transaction is caught, and the sheet then
            // does not appear.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }
}
