/*
 * Backs the photo picker screen. It holds the current UploadPhotoIntentParams, loads photos for
 * them through UploadPhotoDataModel, tracks which photos the user has toggled on, and publishes
 * the final choice for submission. State goes out only through LiveData, and the private holders
 * are written with setValue, so callers must be on the main thread. updatePhotoIntentParams must
 * run before getPhotos, checkForNoPhotoState or submitPhotos. Each of those reads the stored
 * params with !! and throws NullPointerException if none was set.
 */
package com.welneria.app.gsv2.ui.upload.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.PhotoSource
import app.onboarding.repository2.OnBoardingRepository
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.recyclerviews.adapters.PhotosAdapter
import com.welneria.data.features.upload.models.GSPhoto
import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import com.welneria.domain.features.upload.models.StockPhoto
import com.welneria.domain.features.upload.models.UploadPhoto
import javax.inject.Inject
import kotlinx.coroutines.launch

class UploadPhotosViewModel @Inject constructor(
    private val dataModel: UploadPhotoDataModel,
    private val mixpanelAnalytics: MixpanelTracker,
    private val onBoardingRepository: OnBoardingRepository
) :
    ViewModel() {

    /**
     * Index of the chosen album within dataModel.getDeviceAlbumsNames(). It starts at 0 and
     * becomes -1 when updateSelectedAlbumPosition gets a name not in that list.
     */
    var photoNameSelectedPosition = 0
        private set

    private val _uploadPhotoIntentParamsLiveData = MutableLiveData<UploadPhotoIntentParams>()
    private val _photosLiveData = MutableLiveData<List<UploadPhoto>>()
    private val _loadingProgressLiveData = MutableLiveData<Boolean>()
    /**
     * Backing store for the selection. This same instance, not a copy, is posted to
     * _selectedPhotosLiveData and placed into SubmitPhotos, so later toggles change lists that
     * observers already hold.
     */
    private val selectedPhotosArrayList = arrayListOf<UploadPhoto>()
    private val _selectedPhotosLiveData = MutableLiveData<List<UploadPhoto>>()
    private val _submitPhotosResponseLiveData = MutableLiveData<SubmitPhotos>()

    val photosLiveData: LiveData<List<UploadPhoto>?>
        get() = _photosLiveData

    val uploadPhotoIntentParamsLiveData: LiveData<UploadPhotoIntentParams>
        get() = _uploadPhotoIntentParamsLiveData

    val loadingProgressLiveData: LiveData<Boolean?>
        get() = _loadingProgressLiveData

    val selectedPhotosLiveData: LiveData<List<UploadPhoto>>
        get() = _selectedPhotosLiveData

    val submitPhotosResponseLiveData: LiveData<SubmitPhotos>
        get() = _submitPhotosResponseLiveData

    /**
     * Payload emitted on submit: the params in force at submit time plus the selected photos.
     */
    data class SubmitPhotos(
        val uploadPhotoIntent: UploadPhotoIntentParams,
        val uploadPhotos: ArrayList<UploadPhoto>
    )

    fun getPhotoPosition(
        photosAdapter: PhotosAdapter,
        photos: List<UploadPhoto>,
        uploadPhoto: UploadPhoto
    ): Int {
        return dataModel.getPhotoPosition(photosAdapter, photos, uploadPhoto)
    }

    fun extractOnlyNewPhotos(
        newPhotos: List<UploadPhoto>,
        orgPhotos: List<UploadPhoto>
    ): List<UploadPhoto> {
        return dataModel.filterDuplicateItems(newPhotos, orgPhotos)
    }

    /**
     * Fetched again from dataModel on every read; nothing is cached here.
     */
    val albumsNames: ArrayList<String>
        get() = dataModel.getDeviceAlbumsNames()

    fun updateSelectedAlbumPosition(albumName: String) {
        // indexOf compares names with equals. With albums [Camera, Screenshots], Screenshots gives
        // 1 and an unknown name gives -1.
        photoNameSelectedPosition = dataModel.getDeviceAlbumsNames().indexOf(albumName)
    }

    fun updatePhotoIntentParams(uploadPhotoIntentParams: UploadPhotoIntentParams) {
        _uploadPhotoIntentParamsLiveData.value = uploadPhotoIntentParams
    }

    fun checkForNoPhotoState(context: Context): String? {
        return dataModel.checkForNoPhotoState(
            context,
            _uploadPhotoIntentParamsLiveData.value!!.uploadSourceMode
        )
    }

    fun getPhotos() {
        // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // Observers see the loading flag go true, then the photo list, then false.
        viewModelScope.launch {
            _loadingProgressLiveData.value = true
            _photosLiveData.value = dataModel.getPhotos(_uploadPhotoIntentParamsLiveData.value!!)
            _loadingProgressLiveData.value = false
        }
    }

    fun updateSelectedPhotosList(uploadPhoto: UploadPhoto) {
        // Toggles by equality. A photo already selected is removed and marked unselected;
        // otherwise it is appended and marked selected, so list order is tap order. The list is
        // re-posted after either branch.
        if (selectedPhotosArrayList.contains(uploadPhoto)) {
            selectedPhotosArrayList.remove(uploadPhoto)
            updatePhotosSelectedState(uploadPhoto, false)
        } else {
            selectedPhotosArrayList.add(uploadPhoto)
            updatePhotosSelectedState(uploadPhoto, true)
        }
        _selectedPhotosLiveData.value = selectedPhotosArrayList
    }

    fun submitPhotos(isOnBoarding: Boolean) {
        // Read first, so a missing params value throws before any analytics event is sent.
        val intent = _uploadPhotoIntentParamsLiveData.value!!
        if (isOnBoarding) {
            // An onboarding submit logs exactly one event: the new-onboarding one, whose ui_type
            // names the photo source, or the older upload one. A submit outside onboarding logs
            // nothing.
            val displayState = onBoardingRepository.isNewOnBoarding()
            if (displayState) {
                // This when has no else branch, so it must cover every PhotoSource value; for
                // example, a STOCK intent yields stock_photo_grid.
                val uiType = when (intent.uploadSourceMode) {
                    PhotoSource.DEVICE -> "camera_roll_photo_grid"
                    PhotoSource.WELNERIA -> "welneria_photo_grid"
                    PhotoSource.STOCK -> "stock_photo_grid"
                }
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "new_onboarding",
                        mapOf(
                            "onboarding_stage" to "join_first_challenge",
                            "ui_name" to "choose_photo",
                            "ui_type" to uiType,
                            "ui_action" to "join",
                            "member_id" to onBoardingRepository.getOnBoardingUserId()
                        )
                    )
                )
            } else if (!displayState) {
                mixpanelAnalytics.trackEvent(
                    AnalyticsEvent(
                        "onboarding",
                        mapOf(
                            "onboarding_stage" to "upload",
                            "ui_name" to "camera_roll",
                            "ui_type" to "screen",
                            "ui_action" to "button_next"
                        )
                    )
                )
            }
        }
        // Emitted in every case, after any analytics call, and carries the live selection list
        // rather than a snapshot.
        _submitPhotosResponseLiveData.value =
            SubmitPhotos(intent, selectedPhotosArrayList)
    }

    /**
     * Device photos are keyed by their album name, while WelneRia and stock photos are keyed by
     * their source enum name. Any other UploadPhoto subtype maps to null and throws at the !!
     * below.
     */
    private fun updatePhotosSelectedState(uploadPhoto: UploadPhoto, isSelected: Boolean) {
        dataModel.updateSpecificItemSelectedState(
            when (uploadPhoto) {
                is DeviceUploadPhoto -> uploadPhoto.albumName
                is GSPhoto -> PhotoSource.WELNERIA.name
                is StockPhoto -> PhotoSource.STOCK.name
                else -> null
            }!!, uploadPhoto, isSelected
        )
    }
}
