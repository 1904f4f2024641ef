/*
 * Offers one button for device photos and one for WELNERIA photos inside a bottom sheet. At
 * construction it captures the current activity as MainActivity or UploadPhotoActivity. A click
 * picks the source: device photos first pass the captured activity's permission request, and
 * WELNERIA goes straight on. continueClickProcess then either updates the open UploadPhotoActivity
 * in place or launches a new one from MainActivity, and closes the enclosing
 * BottomSheetDialogFragment.
 */
package com.welneria.app.gsv2.ui.upload.customviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.findFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity
import com.welneria.app.gsv2.utilities.activity

import app.ui.common.base.removeBaseActivityListener
import app.onboarding.model.PhotoSource

class UploadPhotoBtnsCustomView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    private var root: View = LayoutInflater.from(context).inflate(R.layout.upload_photo_btns_cv, this)
    private val llUploadPhotoFromDevice:LinearLayout = root.findViewById(R.id.llUploadPhotoFromDevice)
    private val llUploadPhotoFromGS:LinearLayout = root.findViewById(R.id.llUploadPhotoFromGS)
    /**
     * Set by setUsageParcelable; startUploadPhotoActivity throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var usageParcelable: Parcelable
    private var mainActivity: MainActivity? = null
    private var uploadPhotoActivity: UploadPhotoActivity? = null

    init {
        llUploadPhotoFromDevice.setOnClickListener(this)
        llUploadPhotoFromGS.setOnClickListener(this)

        val activity: Activity? = AppManager.getInstance().currentActivity

        // A null activity or any other activity type matches neither branch and leaves both fields
        // null.
        activity.let {
            when (it) {
                is MainActivity -> {
                    mainActivity = it
                }
                is UploadPhotoActivity -> {
                    uploadPhotoActivity = it
                }
            }
        }
    }

    /**
     * Launches only when this view's context resolves to a MainActivity; otherwise the safe cast
     * skips the start while the sheet is still dismissed. The result returns to MainActivity with
     * request code 34534.
     */
    private fun startUploadPhotoActivity(photoSource: PhotoSource) {
        val intent = Intent(context, UploadPhotoActivity::class.java).apply {
            putExtra(
                "uploadPhotoFromDevOrGS",
                photoSource
            )
            putExtra(
                "usageForUploadingPhotoDataBundle",
                usageParcelable
            )
        }
        (context.activity() as? MainActivity)?.startActivityForResult(intent, 34534)
    }
    /**
     * Edits the running activity's current intent params and passes the same object back, so the
     * open screen changes source without a new activity. It is reached only when
     * uploadPhotoActivity is non-null.
     */
    private fun updatePhotoSource(photoSource: PhotoSource) {
        with(uploadPhotoActivity!!) {
            val intentParams = uploadPhotoIntentParams
            intentParams.uploadSourceMode = photoSource
            setPhotoSource(intentParams)
        }

    }

    fun continueClickProcess(photoUploadSourceMode: PhotoSource){
        if (uploadPhotoActivity != null) {
            updatePhotoSource(photoUploadSourceMode)
        } else {
            startUploadPhotoActivity(photoUploadSourceMode)
        }
        // findFragment throws if this view is not inside a fragment; dismissAllowingStateLoss lets
        // the sheet close even after state has been saved.
        root.findFragment<BottomSheetDialogFragment>().dismissAllowingStateLoss()
    }

    fun getShadowLayoutDeviceBtn(): View = root.findViewById<ShadowLayout>(R.id.shadowLayoutDeviceBtn)
    fun getShadowLayoutProfileBtn(): View = root.findViewById<ShadowLayout>(R.id.shadowLayoutProfileBtn)
    override fun onClick(view: View?) {

        // Any view other than the device button counts as WELNERIA. A null view throws.
        val photoSource = if(view!!.id == R.id.llUploadPhotoFromDevice){
            PhotoSource.DEVICE
        }else{
            PhotoSource.WELNERIA
        }

        when (photoSource) {
            PhotoSource.DEVICE -> {

                // Device photos need the storage permission first
                val baseActivityListener: OnBaseActivityListener = object :
                    OnBaseActivityListener {
                    override fun onLaterClicked() {
                        removeBaseActivityListener()
                    }

                    override fun onAllowClicked() {

                    }

                    // DEVICE continues only once permission is granted; a denial does nothing
                    // here, so the sheet stays open.
                    override fun permissionGranted() {

                        continueClickProcess(photoSource)

                    }

                    override fun permissionDenied() {
                    }
                }


                when {
                    // UploadPhotoActivity is checked first; if neither activity was captured, a
                    // device click has no effect.
                    uploadPhotoActivity != null -> {
                        uploadPhotoActivity?.handlePermissionReq(baseActivityListener)
                    }
                    mainActivity != null -> {
                        mainActivity?.handlePermissionReq(baseActivityListener)
                    }
                }
            }
            PhotoSource.WELNERIA -> {
                continueClickProcess(photoSource)
            }
            else -> {}
        }
    }

    fun setUsageParcelable(usageParcelable: Parcelable) {
        this.usageParcelable = usageParcelable
    }
}
