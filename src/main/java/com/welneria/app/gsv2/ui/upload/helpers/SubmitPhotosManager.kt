package com.welneria.app.gsv2.ui.upload.helpers

import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import app.battle.ui.JoinBattleThemeEvent
import app.battle.ui.SwapBattleJoinedPhotoEvent
import app.events.SubmitToChallengeEvent
import app.events.SwapPhotoEvent
import com.welneria.app.gsv2.ui.upload.io.ToJoin
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.ToUpdateProfile
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository
import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import com.welneria.domain.features.upload.models.UploadPhoto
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
 * The ids are then handed on: a profile photo update sets the avatar or cover, a challenge join
 * posts SubmitToChallengeEvent for the joined challenges screen to submit them, a challenge photo
 * swap SwapPhotoEvent for the same screen to swap it in, a battle join
 * JoinBattleThemeEvent for the battles discover screen, a battle photo switch SwapBattleJoinedPhotoEvent
 * for the battle screen.
 */
class SubmitPhotosManager @Inject constructor(
    private val uploadPhotosRepository: UploadPhotosRepository,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) {

    fun submitPhotos(
        params: UploadPhotoIntentParams,
        photos: List<UploadPhoto>,
        onSuccess: (List<String>) -> Unit = {},
        onError: () -> Unit = {}
    ) {
        GlobalScope.launch(coroutinesDispatcherProvider.io) {
            EventBus.getDefault().postSticky(StartSubmitPhotoEvent)
            val ids = try {
                upload(params, photos)?.also {
                    if (params is ToUpdateProfile) uploadPhotosRepository.updateProfilePhoto(params.updateType, it.first())
                }
            } catch (e: Exception) {
                null
            }
            withContext(coroutinesDispatcherProvider.main) {
                EventBus.getDefault().postSticky(EndSubmitPhotoEvent)
                if (!ids.isNullOrEmpty() && params is ToTypeOfChallenge && params !is ToSwap && params.battlesTheme == null)
                    EventBus.getDefault().postSticky(SubmitToChallengeEvent(params.openChallenge, ids))
                if (!ids.isNullOrEmpty() && params is ToJoin && params.battlesTheme != null)
                    EventBus.getDefault().postSticky(JoinBattleThemeEvent(params.battlesTheme!!.id, ids))
                if (!ids.isNullOrEmpty() && params is ToSwap && params.battlesTheme != null)
                    EventBus.getDefault().postSticky(SwapBattleJoinedPhotoEvent(ids.first()))
                if (!ids.isNullOrEmpty() && params is ToSwap && params.battlesTheme == null)
                    EventBus.getDefault().postSticky(SwapPhotoEvent(params.openChallenge.id, params.prevPhotoId.orEmpty(), ids.first()))
                if (ids.isNullOrEmpty()) onError() else onSuccess(ids)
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
        val restrictions = if (photos.any { it is DeviceUploadPhoto }) {
            uploadPhotosRepository.getUploadRestriction(scopeId, scope) ?: return null
        } else null
        photos.forEachIndexed { index, photo ->
            if (photo is DeviceUploadPhoto) {
                val url = restrictions!!.uploadDomain + restrictions.uploadToken
                val response = uploadPhotosRepository.submitPhotosToProfile(
                    url, ProgressRequestBodyObservable(File(photo.photoUri), index)) ?: return null
                ids.add(response.photo.id)
            } else {
                ids.add(photo.id)
            }
        }
        return ids
    }
}
