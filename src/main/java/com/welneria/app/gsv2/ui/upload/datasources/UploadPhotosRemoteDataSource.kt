/*
 * Wraps the photo-service API calls behind the upload screens, running each through the inherited
 * safeApiCall and safeApiResponseHandling so that results come back as Result.Success or
 * Result.Failure. Most methods cast the general UploadPhotoIntentParams to a concrete subtype,
 * read paging and search fields from it, and reduce the Result to the response data or null.
 * getStockPhotos alone returns the Result itself. The upload path wraps the given body in a
 * multipart part and passes any failure to Logs.reportToFirebase before returning null. Apart from
 * the injected api, no state is kept between calls.
 */
package com.welneria.app.gsv2.ui.upload.datasources

import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.gsv2.ui.upload.helpers.ProgressRequestBodyObservable
import com.welneria.app.gsv2.ui.upload.io.GSPhotosResponse
import com.welneria.app.gsv2.ui.upload.io.ServerParams
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge
import com.welneria.app.gsv2.ui.upload.io.ToUpdateProfile
import com.welneria.app.gsv2.ui.upload.io.UpdateProfilePhoto
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.io.UploadRestrictionsResponse
import com.welneria.app.gsv2.ui.upload.io.UploadToProfileResponse
import com.welneria.app.gsv2.utilities.Logs
import app.result.Result
import okhttp3.MultipartBody
import java.util.Random
import javax.inject.Inject

/**
 * Passes errorRemoteDataSource on to RemoteDataSource, which supplies safeApiCall and
 * safeApiResponseHandling; only api is kept as a field here.
 */
class UploadPhotosRemoteDataSource @Inject constructor(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource,
) : RemoteDataSource(errorRemoteDataSource) {

    suspend fun getJoinThemePhotos(serverParams: UploadPhotoIntentParams): GSPhotosResponse? {
        // Requires a ToTypeOfChallenge with a non-null battlesTheme: the cast fails for any other
        // subtype, and the !! on battlesTheme runs inside the call lambda handed to safeApiCall.
        return (serverParams as ToTypeOfChallenge).run {
            val result = safeApiCall(
                call = {
                    safeApiResponseHandling(
                        api.getJoinThemePhotos(
                            start = start,
                            limit = limit,
                            theme_id = battlesTheme!!.id
                        )
                    )
                },
                errorMessage = "Cannot load photos"
            )

            // Any failure collapses to null and its exception is dropped, so callers cannot tell
            // which error occurred.
            when (result) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }

    suspend fun getProfilePhotosPrivate(serverParams: UploadPhotoIntentParams): GSPhotosResponse? {
        return (serverParams as ToTypeOfChallenge).run {
            // Prefers the battle theme's id and falls back to the open challenge's id; e.g. theme
            // id 7 sends c_id "7", while no theme and open challenge id 12 sends "12".
            val id = when (val theme = battlesTheme) {
                null -> openChallenge.id
                else -> theme.id
            }

            val result = safeApiCall(
                call = {
                    safeApiResponseHandling(
                        api.getProfilePhotosPrivate(
                            start = start,
                            limit = limit,
                            search = query,
                            usage = usage,
                            c_id = id.toString()
                        )
                    )
                },
                errorMessage = "Cannot load photos"
            )

            when (result) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }

    suspend fun getProfilePhotosPublic(serverParams: UploadPhotoIntentParams): GSPhotosResponse? {
        // Unlike the other list calls, this casts to ServerParams and uses the signed-in user's id
        // from the app session rather than a challenge id.
        return (serverParams as ServerParams).run {
            val result = safeApiCall(
                call = {
                    safeApiResponseHandling(
                        api.getProfilePhotosPublic(
                            start = start,
                            limit = limit,
                            search = query,
                            member_id = AppManager.instance.userSession.userId
                        )
                    )
                },
                errorMessage = "Cannot load photos"
            )

            when (result) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }

    /**
     * Returns the Result unchanged so the caller handles the failure itself; page size 20, date
     * order and descending sort are fixed.
     */
    suspend fun getStockPhotos(start: Int): Result<GSPhotosResponse> {
        return safeApiCall(
            call = {
                safeApiResponseHandling(
                    api.getStockPhotos(
                        start = start,
                        limit = 20,
                        order = "date",
                        sort = "desc"
                    )
                )
            },
            errorMessage = ""
        )
    }

    suspend fun getSwitchBattlePhotos(serverParams: UploadPhotoIntentParams): GSPhotosResponse? {
        // Still requires a ToTypeOfChallenge, even though only its start and limit reach the
        // request.
        return (serverParams as ToTypeOfChallenge).run {
            // Computed but not sent with the request
            val category = when (val theme = battlesTheme) {
                null -> openChallenge.id
                else -> theme.id
            }

            val result = safeApiCall(
                call = {
                    safeApiResponseHandling(
                        api.getSwitchBattlePhotos(
                            start = start,
                            limit = limit
                        )
                    )
                },
                errorMessage = "Cannot load photos"
            )

            when (result) {
                is Result.Success -> result.data
                is Result.Failure -> null
            }
        }
    }

    /**
     * challengeOrUserId and scope are forwarded as given; on failure the error is dropped and null
     * is returned.
     */
    suspend fun getUploadRestriction(challengeOrUserId: String, scope: Int): UploadRestrictionsResponse? {
        return safeApiCall(
            call = {
                safeApiResponseHandling(api.getUploadRestrictions(challengeOrUserId,scope))
            },
            errorMessage = "Cannot submit photos"
        ).let {
            when (it) {
                is Result.Failure -> null
                is Result.Success -> it.data
            }
        }
    }

    suspend fun submitPhotosToProfile(
        url: String,
        observable: ProgressRequestBodyObservable
    ): UploadToProfileResponse? {
        // A random non-negative number becomes the part's file name, e.g. 48213 gives "48213";
        // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE minus 1, and the toLong step leaves the
        // digits unchanged.
        val fileName = Random().nextInt(Int.MAX_VALUE).toLong().toString()
        // The observable itself serves as the part's body under form field qqfile.
        val body = MultipartBody.Part.createFormData("qqfile", fileName, observable)

        val result = safeApiCall(
            call = {
                safeApiResponseHandling(api.uploadImage(url, body))
            },
            errorMessage = "Cannot upload photos"
        )

        // Failures are logged with the exception and its full stack trace before being turned into
        // null.
        if (result is Result.Failure) {
            Logs.reportToFirebase("UploadPhotosRemoteDataSource | ${result.exception} | ${result.exception.stackTraceToString()}")
        }

        return when (result) {
            is Result.Success -> result.data
            is Result.Failure -> null
        }
    }

    suspend fun updateProfilePhoto(updateType: ToUpdateProfile.UpdateType, photoId: String): UpdateProfilePhoto? {
        return safeApiCall(
            call = {
                safeApiResponseHandling(
                    when (updateType) {
                        // AVATAR and COVER go to separate endpoints; as a when expression it must
                        // cover every UpdateType, so a new constant will not compile here until it
                        // is mapped.
                        ToUpdateProfile.UpdateType.AVATAR -> api.updateProfileAvatar(photoId)
                        ToUpdateProfile.UpdateType.COVER -> api.updateProfileCover(photoId)
                    }
                )
            },
            errorMessage = "Cannot update photo"
        ).run {
            // This return exits updateProfilePhoto directly from inside run, with the same effect
            // as returning run's value.
            return when (this) {
                is Result.Failure -> null
                is Result.Success -> this.data
            }
        }
    }
}
