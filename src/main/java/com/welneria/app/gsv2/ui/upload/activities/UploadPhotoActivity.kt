/*
 * Hosts a photo-picking screen made of a gallery bottom-sheet fragment and a source picker view,
 * and returns the chosen photos to the caller as an activity result. The gallery fragment hands
 * over its view model through providePhotoGalleryViewModel, which decodes the launch extras into
 * upload params, asks for storage access for device photos and then starts the first photo load.
 * onCreate wires the picker and observers and relies on that hand-over having already happened. A
 * submit runs through the view model, and its response is packed into a result intent under the
 * same extra keys used to launch the screen.
 */
package com.welneria.app.gsv2.ui.upload.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.common.views.customviews.StickyMessageCustomView
import com.welneria.app.gsv2.ui.common.views.helpers.SquareImageView
import com.welneria.app.gsv2.ui.upload.customviews.PhotoSourcePickerCustomView
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ServerParams
import com.welneria.app.gsv2.ui.upload.io.ToAdd
import com.welneria.app.gsv2.ui.upload.io.ToJoin
import com.welneria.app.gsv2.ui.upload.io.ToOnBoard
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.gsv2.ui.upload.io.ToReportLogs
import com.welneria.app.gsv2.ui.upload.io.ToSuggest
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.ToUpdateProfile
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadPhotoActivity :
    Hilt_UploadPhotoActivity(R.layout.activity_upload_photo),
    PhotosGalleryBottomSheet.OnPhotosGalleryBottomSheetListener {

    /**
     * Source of the last photo load or gallery update; it starts null, so the first setPhotoSource
     * always loads.
     */
    private var photoUploadSourceMode: PhotoSource? = null
    private var _viewModel: UploadPhotosViewModel? = null
    /**
     * Throws until providePhotoGalleryViewModel has stored the view model, so every observer and
     * the submit path depend on that call coming first.
     */
    private val viewModel get() = _viewModel!!
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Assigned in providePhotoGalleryViewModel and read in onCreate, so the gallery fragment must
     * deliver its view model while super.onCreate runs.
     */
    lateinit var uploadPhotoIntentParams: UploadPhotoIntentParams

    /**
     * Only device photos need storage access; any other source loads without asking.
     */
    private fun requiresStoragePermission(params: UploadPhotoIntentParams) : Boolean {
        return params.uploadSourceMode == PhotoSource.DEVICE
    }

    private fun getOnBoardingSection() : OnBoardingSection? =
        intent.getParcelableExtra<Parcelable>("onBoardingSection") as? OnBoardingSection

    /**
     * Builds fresh params from the launch extras, copying only the fields each kind needs; for
     * example, a Challenge intent holding ToSwap with source STOCK yields ToSwap with STOCK, its
     * openChallenge and its prevPhotoId.
     */
    private fun getUploadPhotoUsage() : UploadPhotoIntentParams {
        // May be absent; the Profile, ToOnBoard and report branches never read it, while every
        // other branch throws on null through !!.
        val photoSrc = intent.getSerializableExtra("uploadPhotoFromDevOrGS") as? PhotoSource

        // Required; a missing extra throws here.
        val uploadIntentVal = intent.getParcelableExtra<UploadPhotoIntent<*>>("usageForUploadingPhotoDataBundle")!!

        val params: UploadPhotoIntentParams? = when(uploadIntentVal) {
            is UploadPhotoIntent.Profile -> ToProfile(
                    usage = uploadIntentVal.data.usage,
                    maxPhotosToSubmit = uploadIntentVal.data.maxPhotosToSubmit
            )
            is UploadPhotoIntent.Challenge -> when(val data = uploadIntentVal.data) {
                is ToOnBoard -> ToOnBoard(openChallenge = data.openChallenge)

                is ToJoin -> ToJoin(
                        uploadSourceMode = photoSrc!!,
                        openChallenge = data.openChallenge
                )

                is ToSwap -> ToSwap(
                        uploadSourceMode = photoSrc!!, openChallenge = data.openChallenge, prevPhotoId = data.prevPhotoId
                )

                is ToAdd -> ToAdd(uploadSourceMode = photoSrc!!,
                        openChallenge = data.openChallenge)

                is ToSuggest -> ToSuggest(
                        uploadSourceMode = photoSrc!!,
                        openChallenge = data.openChallenge
                )

                else -> null
            }
            is UploadPhotoIntent.Report -> ToReportLogs(maxPhotosToSubmit = uploadIntentVal.data.maxPhotosToSubmit)

            is UploadPhotoIntent.Practice -> ToPracticeChallenge(
                    uploadSourceMode = photoSrc!!,
                    practiceChallenge = uploadIntentVal.data.practiceChallenge
            )
            is UploadPhotoIntent.Update -> ToUpdateProfile(uploadSourceMode = photoSrc!!, updateType = uploadIntentVal.data.updateType)

            is UploadPhotoIntent.Battle -> when(val data = uploadIntentVal.data) {
                is ToJoin -> ToJoin(
                        usage = uploadIntentVal.data.usage,
                        uploadSourceMode = photoSrc!!,
                        battlesTheme = data.battlesTheme as? BattlesTheme
                )
                is ToSwap -> ToSwap(uploadSourceMode = photoSrc!!,  usage = uploadIntentVal.data.usage, battlesTheme = data.battlesTheme)

                else -> null
            }
        }
        // Null only when a Challenge or Battle payload is of a type not listed above, and then
        // this throws.
        return params!!
    }

    /**
     * Onboarding is signalled solely by the presence of the onBoardingSection extra.
     */
    private fun isOnBoarding() : Boolean {
        return getOnBoardingSection() != null
    }

    private fun observeProgress() {
        viewModel.loadingProgressLiveData.observe(this) {
            // Shows the progress overlay only for an explicit true; false or null hide it.
            findViewById<FrameLayout>(R.id.flPb).visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    private fun observeToSubmitPhotoRes() {
        // Bound to the gallery fragment's view lifecycle, so responses stop arriving once that
        // view is destroyed.
        viewModel.submitPhotosResponseLiveData.observe(supportFragmentManager.findFragmentById(R.id.bsfPhotoGallery)!!.viewLifecycleOwner) {
            // Any non-null response ends the screen, reusing the launch extra keys so the caller
            // reads the result the same way it built the request.
            if (it != null) {
                val data = Intent()
                data.putExtra("usageForUploadingPhotoDataBundle", it.uploadPhotoIntent as Parcelable)
                data.putParcelableArrayListExtra("selectedPhotosToUploadAndOrSubmit", it.uploadPhotos)
                data.putExtra("onBoardingSection", getOnBoardingSection())
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    private fun setFragmentHeight(fragmentView: View, isFullHeight: Boolean) {
        val layoutParams = fragmentView.layoutParams
        layoutParams.height = if (isFullHeight) {
            // A fixed pixel height from the system display metrics, instead of the parent-relative
            // size that MATCH_PARENT gives in the other case.
            Resources.getSystem().displayMetrics.heightPixels
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        fragmentView.layoutParams = layoutParams
    }

    private fun setPhotoSourcePickerListener() {
        findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView).setListener(object : PhotoSourcePickerCustomView.OnPhotoSourcePickerCustomViewListener {
            override fun submitBtnClicked() {
                viewModel.submitPhotos(this@UploadPhotoActivity.isOnBoarding())
            }
        })
    }

    override fun enableSubmitBtn(status: Boolean) {
        findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView)!!.enableSubmitBtn(status)
    }

    override fun onBackPressed() {
        if (getOnBoardingSection() == null) {
            super.onBackPressed()
        }
        else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The behavior comes from the gallery fragment's root view; it stays null if that fragment
        // has no view, and the !! throws if the fragment is missing from the layout.
        val bottomSheetObj =  supportFragmentManager.findFragmentById(R.id.bsfPhotoGallery)!!.view
        bottomSheetBehavior = bottomSheetObj?.let { BottomSheetBehavior.from<View>(it) }

        // The cancel label reads back during onboarding, matching onBackPressed, which then
        // returns RESULT_CANCELED.
        findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView)?.setCancelTextResource(if (getOnBoardingSection() == null) R.string.cancel else R.string.back)

        setPhotoSourcePickerListener()
        findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView)?.setPhotoUsage(uploadPhotoIntentParams)
        observeToSubmitPhotoRes()
        observeProgress()
        // Runs only when a photo load has already set the source, and refreshes the stock banner
        // for it.
        photoUploadSourceMode?.let { updateStockStickyMessage(it) }
    }

    /**
     * Stores the gallery's view model and decodes the params, then loads photos at once when
     * access is already held or not needed; for device photos without access, the load runs only
     * from permissionGranted.
     */
    override fun providePhotoGalleryViewModel(viewModel: UploadPhotosViewModel) {

        _viewModel = viewModel
        uploadPhotoIntentParams = getUploadPhotoUsage()

        if (!hasPermission()) {
            if(requiresStoragePermission(uploadPhotoIntentParams)) {
                handlePermissionReq(object : OnBaseActivityListener {
                    override fun permissionGranted() {
                        setPhotoSource(uploadPhotoIntentParams)
                    }
                })
            }
            else {
                setPhotoSource(uploadPhotoIntentParams)
            }
        }
        else {
            setPhotoSource(uploadPhotoIntentParams)
        }
    }

    override fun searchViewEnabled(isEnabled: Boolean) {
        // Search mode turns the sheet into a full-screen, expanded, non-draggable panel with the
        // picker hidden; leaving it restores the picker, the parent-relative height, dragging and
        // the collapsed state.
        supportFragmentManager.findFragmentById(R.id.bsfPhotoGallery)!!.view?.let{
            val b = BottomSheetBehavior.from(it)

            if (isEnabled) {
                findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView).visibility = View.GONE
                setFragmentHeight(it, true)
                b.state =(BottomSheetBehavior.STATE_EXPANDED)
                b.isDraggable = false
            }
            else {
                findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView).visibility = View.VISIBLE
                setFragmentHeight(it, false)
                b.isDraggable = true
                b.state = (BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    /**
     * The stock banner is refreshed on every call, but photos reload only when the source differs
     * from the last one, so repeating a source changes nothing else.
     */
    fun setPhotoSource(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        updateStockStickyMessage(uploadPhotoIntentParams.uploadSourceMode)

        if(photoUploadSourceMode != uploadPhotoIntentParams.uploadSourceMode) {
            photoUploadSourceMode =  uploadPhotoIntentParams.uploadSourceMode
            (uploadPhotoIntentParams as? ServerParams)?.cached = true
            viewModel.updatePhotoIntentParams(uploadPhotoIntentParams)
            viewModel.getPhotos()
        }
    }

    override fun updateMainPhoto(url: String) {
        // Loads the chosen photo with 12-pixel rounded corners and a placeholder, then collapses
        // the sheet.
        findViewById<SquareImageView>(R.id.ivPickedPhoto).loadImage(url, R.drawable.ic_uploadphoto_main_selected_placeholder, transformations = listOf(RoundedCorners(12)))
        bottomSheetBehavior?.state = (BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun updateParentComponentsWithNewIntentParams(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        // Records the new source without reloading, so a later setPhotoSource with this source
        // skips the fetch.
        this.photoUploadSourceMode =  uploadPhotoIntentParams.uploadSourceMode
        findViewById<PhotoSourcePickerCustomView>(R.id.photoSourcePickerCustomView)?.setPhotoUsage(uploadPhotoIntentParams)
    }

    private fun updateStockStickyMessage(photoSource: PhotoSource) {
        // Does nothing if the layout lacks the banner; for STOCK the banner shows unless it
        // reports itself hidden, and for any other source it is hidden.
        findViewById<StickyMessageCustomView>(R.id.stickyMessageStock)?.let{
            when(photoSource) {
                PhotoSource.STOCK -> {
                    findViewById<View>(R.id.stickyMessageStock).visibility = if (!findViewById<StickyMessageCustomView>(R.id.stickyMessageStock).isHidden()) View.VISIBLE else View.GONE
                }
                else -> findViewById<View>(R.id.stickyMessageStock).visibility = View.GONE
            }
        }
    }
}
