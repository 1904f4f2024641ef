package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.upload.io.ToProfile
import com.welneria.app.gsv2.ui.upload.io.ToReportLogs
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.recyclerviews.adapters.PhotosAdapter
import com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel
import com.welneria.domain.features.upload.models.UploadPhoto
import javax.inject.Inject

/**
 * The upload gallery sheet, placed in UploadPhotoActivity's layout: it hands the activity the
 * shared view model, shows the photos of the chosen source in a grid and reports the selection.
 * SearchViewCustomView tells it apart to use its own search field. The fragment component gives
 * it its dispatchers.
 */
class PhotosGalleryBottomSheet : BottomSheetDialogFragment(), PhotosAdapter.OnPhotosAdapterListener {

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /** The hosting activity. */
    interface OnPhotosGalleryBottomSheetListener {
        fun providePhotoGalleryViewModel(viewModel: UploadPhotosViewModel)
        fun enableSubmitBtn(status: Boolean)
        fun searchViewEnabled(isEnabled: Boolean)
        fun updateMainPhoto(url: String)
        fun updateParentComponentsWithNewIntentParams(uploadPhotoIntentParams: UploadPhotoIntentParams)
    }

    private val viewModel: UploadPhotosViewModel by activityViewModels()
    private val listener get() = requireActivity() as OnPhotosGalleryBottomSheetListener
    private var mainPhotoShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.btmsheet_photos_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvPhotos = view.findViewById<RecyclerView>(R.id.rvPhotos)
        rvPhotos.layoutManager = GridLayoutManager(context, 3)
        viewModel.photosLiveData.observe(viewLifecycleOwner) { photos ->
            rvPhotos.adapter = PhotosAdapter(this, photos.orEmpty()).apply {
                maxPhotoSelection = maxPhotosToSelect(viewModel.uploadPhotoIntentParamsLiveData.value)
            }
        }
        viewModel.selectedPhotosLiveData.observe(viewLifecycleOwner) { listener.enableSubmitBtn(it.isNotEmpty()) }
        // A source picked on the screen reaches its source label and submit text.
        viewModel.uploadPhotoIntentParamsLiveData.observe(viewLifecycleOwner) { it?.let(listener::updateParentComponentsWithNewIntentParams) }
        // The activity reads its intent and starts loading once it has the view model.
        listener.providePhotoGalleryViewModel(viewModel)
    }

    /** A swap replaces one photo; a challenge takes up to its photo limit; at least one. */
    private fun maxPhotosToSelect(params: UploadPhotoIntentParams?): Int = when (params) {
        is ToProfile -> params.maxPhotosToSubmit
        is ToReportLogs -> params.maxPhotosToSubmit
        is ToSwap -> 1
        is ToTypeOfChallenge -> params.openChallenge.maxPhotoSubmits
        else -> 1
    }.coerceAtLeast(1)

    override fun clickedPhoto(uploadPhoto: UploadPhoto) {
        viewModel.updateSelectedPhotosList(uploadPhoto)
        if (uploadPhoto.isSelected) listener.updateMainPhoto(uploadPhoto.getUrl())
    }

    /** The first photo shown stands as the main photo until one is picked. */
    override fun setDefaultMainPhoto(uploadPhoto: UploadPhoto) {
        if (mainPhotoShown) return
        mainPhotoShown = true
        listener.updateMainPhoto(uploadPhoto.getUrl())
    }
}
