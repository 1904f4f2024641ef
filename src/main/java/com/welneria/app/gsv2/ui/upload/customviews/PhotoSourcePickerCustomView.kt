/*
 * Shows the bottom bar of the photo upload screen: a cancel label, a label naming the current
 * photo source and a submit card that starts disabled. setPhotoUsage configures the bar from the
 * upload parameters. It sets the source label and submit text, then handles the source label by
 * usage. For profile, onboarding and report-log usages the label is made inert. For practice
 * challenges its click handler is replaced with a source picker. Cancel and source clicks act only
 * when the view's context is an UploadPhotoActivity, and submit clicks go to the listener last set
 * through setListener.
 */
package com.welneria.app.gsv2.ui.upload.customviews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PickPhotoSourceBottomSheet
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToOnBoard
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.gsv2.ui.upload.io.ToReportLogs
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import app.onboarding.model.PhotoSource

class PhotoSourcePickerCustomView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true returns this view itself, so lookups through root and
     * through findViewById reach the same children.
     */
    private var root: View

    private val tvCancel: TextView
    private val tvPhotoSourceMode: TextView

    private val cvSubmit: CardView

    /**
     * Null until setListener is called, so submit clicks before then do nothing.
     */
    private var listener: OnPhotoSourcePickerCustomViewListener? = null


    init {
        root = LayoutInflater.from(context).inflate(R.layout.photo_source_picker_cv, this, true)
        tvCancel = root.findViewById(R.id.tvCancel)
        tvPhotoSourceMode = root.findViewById(R.id.tvPhotoSourceMode)
        cvSubmit = root.findViewById(R.id.cvSubmit)

        tvCancel.setOnClickListener {
            val ctx = context as? UploadPhotoActivity
            ctx?.onBackPressed()
        }

        // The default source-label action opens UploadPhotoBottomSheet with the parcelable the
        // activity was started with under this key. handleToPracticeChallenge may replace this
        // handler, and handleToProfileUsage may stop clicks reaching it.
        tvPhotoSourceMode.setOnClickListener {
            val ctx = context as? UploadPhotoActivity
            if (ctx != null) {
                val params = ctx.intent.getParcelableExtra<UploadPhotoIntent<out Any>>(
                    "usageForUploadingPhotoDataBundle"
                )!!

                val uploadPhotoBottomSheet = UploadPhotoBottomSheet.newInstance(params)
                uploadPhotoBottomSheet.show(ctx.supportFragmentManager, null)
            }
        }

        // Stays disabled until a caller enables it through enableSubmitBtn.
        cvSubmit.isEnabled = false

        cvSubmit.setOnClickListener {
            listener?.submitBtnClicked()
        }

    }

    interface OnPhotoSourcePickerCustomViewListener {
        fun submitBtnClicked()
    }

    /**
     * Acts only for ToPracticeChallenge parameters, replacing the source label's click handler
     * with one that opens PickPhotoSourceBottomSheet and applies the chosen source to the
     * activity.
     */
    private fun handleToPracticeChallenge(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        if (uploadPhotoIntentParams is ToPracticeChallenge) {
            tvPhotoSourceMode.setOnClickListener {
                val act: UploadPhotoActivity? = context as? UploadPhotoActivity

                if (act != null) {
                    val picker =
                        PickPhotoSourceBottomSheet.newInstance(uploadPhotoIntentParams as Parcelable)

                    picker.setListener(
                            object : PickPhotoSourceBottomSheet.Listener {
                                // Dismissing the picker leaves the current source unchanged.
                                override fun onCancelled() {}
                                override fun onOptionPicked(mode: PhotoSource) {
                                    // This reads the activity's parameters at pick time, not the
                                    // ones passed in. If they are not a ToPracticeChallenge,
                                    // practiceChallenge is null and the new parameters carry null.
                                    val uploadPhotoIntentParams = act.uploadPhotoIntentParams
                                    val par2 =
                                        uploadPhotoIntentParams as? ToPracticeChallenge
                                    val practiceChallenge = par2?.practiceChallenge
                                    when (mode) {
                                        // Stock photos need no permission, so the source is set at
                                        // once.
                                        PhotoSource.STOCK -> {
                                            act.setPhotoSource(
                                                ToPracticeChallenge(
                                                    mode,
                                                    practiceChallenge
                                                )
                                            )
                                        }

                                        PhotoSource.DEVICE, PhotoSource.WELNERIA -> {
                                            // device and profile sources need the permission first
                                            act.handlePermissionReq(
                                                    object : OnBaseActivityListener {
                                                        // The source is applied only from this callback, so
                                                        // nothing changes until the permission is granted.
                                                        override fun permissionGranted() {
                                                            act.setPhotoSource(
                                                                ToPracticeChallenge(
                                                                    mode,
                                                                    practiceChallenge
                                                                )
                                                            )
                                                        }

                                                    }
                                                )
                                        }
                                    }
                                }

                            }
                        )
                    picker.show(act.supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * For these usages the source cannot be changed: the label loses its drawables and stops
     * taking clicks. This works because it runs after init set the click listener, since
     * setOnClickListener makes a view clickable again.
     */
    private fun handleToProfileUsage(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        if (uploadPhotoIntentParams is ToProfile || uploadPhotoIntentParams is ToOnBoard || uploadPhotoIntentParams is ToReportLogs) {
            tvPhotoSourceMode.setCompoundDrawables(null, null, null, null)
            tvPhotoSourceMode.isClickable = false
        }
    }

    private fun setPhotoSourceMode(photoSource: PhotoSource) {
        // The when is used as an expression, so every PhotoSource value needs a branch here.
        tvPhotoSourceMode.text = when (photoSource) {
            PhotoSource.STOCK -> root.context.resources.getString(R.string.uploadphoto_source_picker_stock)
            PhotoSource.DEVICE -> root.context.resources.getString(R.string.uploadphoto_source_picker_cameraroll)
            PhotoSource.WELNERIA -> root.context.resources.getString(R.string.uploadphoto_source_picker_gsprofile)
        }
    }

    private fun setSubmitBtnText(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        // capitalize upper-cases only the first character, so a usage of "upload photo" shows as
        // "Upload photo".
        root.findViewById<TextView>(R.id.tvSubmit).text =
            uploadPhotoIntentParams.usage.capitalize()
    }

    /**
     * Enables the card and its text together, so the card's clickability and the text's enabled
     * state stay in step.
     */
    fun enableSubmitBtn(enable: Boolean) {
        cvSubmit.isEnabled = enable

        val tvSubmit = findViewById<TextView>(R.id.tvSubmit)
        tvSubmit.isEnabled = enable
    }

    fun setCancelTextResource(res: Int) {
        tvCancel.text = context.getString(res)
    }

    fun setCancelVisible(isVisible: Boolean) {
        tvCancel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setListener(listener: OnPhotoSourcePickerCustomViewListener) {
        this.listener = listener
    }

    /**
     * Entry point for configuring the view. handleToProfileUsage and handleToPracticeChallenge
     * each act only on their own parameter types and otherwise return without change.
     */
    fun setPhotoUsage(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        setPhotoSourceMode(uploadPhotoIntentParams.uploadSourceMode)
        setSubmitBtnText(uploadPhotoIntentParams)
        handleToProfileUsage(uploadPhotoIntentParams)
        handleToPracticeChallenge(uploadPhotoIntentParams)
    }
}
