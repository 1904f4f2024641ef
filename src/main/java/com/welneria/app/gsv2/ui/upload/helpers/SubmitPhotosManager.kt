package com.welneria.app.gsv2.ui.upload.helpers

import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.upload.io.DevicePhoto
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.UploadPhoto
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import javax.inject.Inject

/**
 * Uploads the selected photos in the background: device photos go to the upload domain the server
 * hands out for the scope, photos already on the server keep their ids. StartSubmitPhotoEvent and
 * EndSubmitPhotoEvent bracket the upload; the callbacks run on the main dispatcher with the ids.
 */
class SubmitPhotosManager @Inject constructor(
    private val uploadPhotosRepository: UploadPhotosRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) {

    fun submitPhotos(
        params: UploadPhotoIntentParams,
        photos: List<UploadPhoto>,
        onSuccess: (List<String>) -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        GlobalScope.launch(coroutinesDispatcherProvider.io) {
            EventBus.getDefault().postSticky(StartSubmitPhotoEvent)
            val ids = try {
                upload(params, photos)
            } catch (e: Exception) {
                null
            }
            withContext(coroutinesDispatcherProvider.main) {
                EventBus.getDefault().postSticky(EndSubmitPhotoEvent)
                if (ids.isNullOrEmpty()) onFailure() else onSuccess(ids)
            }
        }
    }

    private suspend fun upload(params: UploadPhotoIntentParams, photos: List<UploadPhoto>): List<String>? {
        val (scopeId, scope) = if (params is ToTypeOfChallenge) {
            params.openChallenge.id.toString() to UploadPhotosConstants.K_UPLOAD_PHOTO_SCOPE_JOIN
        } else {
            AppManager.instance.userSession.memberId.toString() to UploadPhotosConstants.K_UPLOAD_PHOTO_SCOPE_PROFILE
        }
        val ids = ArrayList<String>()
        val restrictions = if (photos.any { it is DevicePhoto }) {
            uploadPhotosRepository.getUploadRestriction(scopeId, scope) ?: return null
        } else null
        photos.forEachIndexed { index, photo ->
            if (photo is DevicePhoto) {
                val url = restrictions!!.uploadDomain + restrictions.uploadToken
                val response = uploadPhotosRepository.submitPhotosToProfile(
                    url, ProgressRequestBodyObservable(File(photo.uri), index)) ?: return null
                ids.add(response.photo.id)
            } else {
                ids.add(photo.id)
            }
        }
        return ids
    }
}
