/*
 * Routes upload-screen photo requests to a local or remote data source and reshapes stock-photo
 * results for callers. getPhotos chooses the source from the params' source mode and, for remote
 * loads, from the params' concrete type and usage. The other methods hand their arguments straight
 * to the remote data source. No state is held here, so calls need no order.
 */
package com.welneria.app.gsv2.ui.upload.repositories

import app.result.Result
import app.onboarding.model.PhotoSource as UploadSourceMode
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotoLocalDataSource
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotosRemoteDataSource
import com.welneria.app.gsv2.ui.upload.helpers.ProgressRequestBodyObservable
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.ToUpdateProfile
import com.welneria.app.gsv2.ui.upload.io.UpdateProfilePhoto
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.io.UploadRestrictionsResponse
import com.welneria.app.gsv2.ui.upload.io.UploadToProfileResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.upload.models.toStockPhoto
import com.welneria.domain.features.upload.models.StockPhoto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadPhotosRepository @Inject constructor(
    private val localDataSource: UploadPhotoLocalDataSource,
    private val remoteDataSource: UploadPhotosRemoteDataSource,
) {
    /**
     * Returns null for any source mode other than DEVICE and WELNERIA.
     */
    suspend fun getPhotos(params: UploadPhotoIntentParams): BaseResponse? {
        return when (params.uploadSourceMode) {
            UploadSourceMode.DEVICE -> localDataSource.getDevicePhotos()
            UploadSourceMode.WELNERIA -> {
                when {
                    // Branches are tried top to bottom, so a ToTypeOfChallenge whose openChallenge
                    // id is 0 is not matched here and falls to the usage check and then the
                    // switch-battle default.
                    params is ToTypeOfChallenge && params.openChallenge.id != 0L -> {
                        remoteDataSource.getProfilePhotosPrivate(params)
                    }

                    // A practice upload and a profile photo or cover update show the member's own photos.
                    params is ToPracticeChallenge || params is ToUpdateProfile -> remoteDataSource.getProfilePhotosPublic(params)

                    // This is an exact, case-sensitive comparison, so any other usage value ends
                    // in the else branch.
                    params.usage == "continue" -> {
                        remoteDataSource.getJoinThemePhotos(params)
                    }

                    else -> {
                        // Any WELNERIA request that matches none of the cases above loads
                        // switch-battle photos.
                        remoteDataSource.getSwitchBattlePhotos(params)
                    }
                }
            }

            else -> null
        }
    }

    suspend fun getStockPhotos(page:Int):Result<List<StockPhoto>>{
      return  when(val response = remoteDataSource.getStockPhotos(page)){
            is Result.Success -> {
                // The mapping runs inside try, so one entry that throws in toStockPhoto turns the
                // whole page into a Failure instead of escaping. A null gsPhotos gives Success
                // with an empty list.
                try {
                    val photos = response.data.gsPhotos?.map { it.toStockPhoto() }
                        ?: emptyList()
                    Result.Success(photos)
                } catch (e: Exception) {
                    Result.Failure(e)
                }

            }
            is Result.Failure -> response
        }
    }


    /**
     * A null from the remote data source is returned unchanged, as are the results of the two
     * methods below.
     */
    suspend fun getUploadRestriction(id: String, count: Int): UploadRestrictionsResponse? {
        return remoteDataSource.getUploadRestriction(id, count)
    }

    suspend fun submitPhotosToProfile(
        id: String,
        observable: ProgressRequestBodyObservable,
    ): UploadToProfileResponse? {
        // The observable goes to the remote call unchanged; this class reads nothing from it.
        return remoteDataSource.submitPhotosToProfile(id, observable)
    }

    suspend fun updateProfilePhoto(type: ToUpdateProfile.UpdateType, id: String): UpdateProfilePhoto? {
        return remoteDataSource.updateProfilePhoto(type, id)
    }

}
