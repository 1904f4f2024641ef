package com.welneria.app.gsv2.ui.challenges.domain.datasources

import app.result.Result
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.types.PermissionType
import com.welneria.app.types.Usage
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.domain.features.challenges.models.CompletedChallenges
import com.welneria.domain.features.challenges.models.DiscoverChallenges
import com.welneria.domain.features.challenges.models.MyChallenges
import com.welneria.data.common.models.BaseResponse
import retrofit2.Response

class ChallengesRemoteDataSource(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {

    /**
     * Gives the extension its own JVM name, since it takes the same Response argument as the
     * inherited function it forwards to. It lets each call site chain .safeApiResponseHandling()
     * right after the API call.
     */
    @JvmName("safeApiResponseHandlingOf")
    private suspend fun <T : BaseResponse> Response<T>.safeApiResponseHandling() = safeApiResponseHandling(this)

    suspend fun boostPhoto(challengeId: Long, imageId: String) =
        safeApiCall(call = { api.boostPhoto(challengeId, imageId).safeApiResponseHandling() },
            errorMessage = "Can't boost a photo")

    /**
     * The "my_challenges" literal is sent as the first argument. challengesId is copied into a new
     * MutableList for the API, so the caller's list is never handed over.
     */
    suspend fun fillChallengesExposure(userId: String, challengesId: List<Long>) = safeApiCall(call = {
        api.autoFillExposure("my_challenges", userId, challengesId.toMutableList())
            .safeApiResponseHandling()
    }, errorMessage = "Can't fill challenges exposure.")

    suspend fun getCompletedChallenges(
        start: Int,
        limit: Int
    ): Result<CompletedChallenges> {
        return when (val callResult = safeApiCall(call = {
            api.getMyCompletedChallenges(start, limit)
                .safeApiResponseHandling()
        }, errorMessage = "Can't request completed challenges.")) {
            is Result.Success -> {
                // Any exception thrown while mapping to the domain model is caught and returned as
                // a Failure, so the caller always gets a Result instead of an exception.
                try {
                    Result.Success(callResult.data.toDomain())
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> Result.Failure(callResult.exception)
        }
    }

    suspend fun getMyChallenges(): Result<MyChallenges> {
        return when (val callResult = safeApiCall(call = {
            api.getMyChallenges().safeApiResponseHandling()
        }, errorMessage = "Can't request joined and suggested challenges.")) {
            is Result.Success -> {
                try {
                    Result.Success(callResult.data.toDomain())
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> Result.Failure(callResult.exception)
        }
    }

    /**
     * rankPage is passed to the API unchanged, including null.
     */
    suspend fun getMyPracticeChallenges(rankPage: Int?): Result<MyChallenges> {
        return when (val callResult = safeApiCall(call = {
            api.getMyPracticeChallenges(rankPage).safeApiResponseHandling()
        }, errorMessage = "Can't request joined and suggested challenges.")) {
            is Result.Success -> {
                try {
                    Result.Success(callResult.data.toDomain())
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> Result.Failure(callResult.exception)
        }
    }

    suspend fun getNewOnBoardingFirstChallenge() = safeApiCall(call = {
        api.getNewOnBoardingSuggestedChallenge().safeApiResponseHandling()
    }, errorMessage = "Can't get first challenge for on boarding.")

    /**
     * Always asks for 30 images for the given challenge.
     */
    suspend fun getOnBoardingChallengePhotos(challengeId: Long) = safeApiCall(call = {
        api.getOnBoardingRandomChallengeImages(challengeId, 30).safeApiResponseHandling()
    }, errorMessage = "Can't get on boarding challenge images.")

    suspend fun getOnBoardingFirstChallenge(imageId: String) = safeApiCall(call = {
        api.getOnBoardingSuggestedChallenge(imageId).safeApiResponseHandling()
    }, errorMessage = "Can't get first challenge for on boarding.")

    /**
     * The first argument is fixed at 0 and the second at 30; only pageIndex changes between calls.
     */
    suspend fun getOnBoardingTopPhotos(pageIndex: Int) = safeApiCall(call = {
        api.getOnBoardingTopPhotos(0, 30, pageIndex).safeApiResponseHandling()
    }, errorMessage = "Can't get top photos.")

    /**
     * Passes false to getDiscoverChallenges; getOpenAnonymousChallenges makes the same request
     * with true.
     */
    suspend fun getOpenAndUpcomingChallenges(): Result<DiscoverChallenges> {
        return when (val callResult = safeApiCall(call = {
            api.getDiscoverChallenges(false).safeApiResponseHandling()
        }, errorMessage = "Can't request open and upcoming challenges.")) {
            is Result.Success -> {
                try {
                    Result.Success(callResult.data.toDomain())
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> Result.Failure(callResult.exception)
        }
    }

    /**
     * Same flow as getOpenAndUpcomingChallenges, but passes true to getDiscoverChallenges and uses
     * its own error message.
     */
    suspend fun getOpenAnonymousChallenges(): Result<DiscoverChallenges> {
        return when (val callResult = safeApiCall(call = {
            api.getDiscoverChallenges(true).safeApiResponseHandling()
        }, errorMessage = "Can't request discover challenges for on boarding.")) {
            is Result.Success -> {
                try {
                    Result.Success(callResult.data.toDomain())
                } catch (exception: Exception) {
                    Result.Failure(exception)
                }
            }
            is Result.Failure -> Result.Failure(callResult.exception)
        }
    }

    suspend fun getSubmittedPhotos(challengeId: Long, permissionType: PermissionType) = safeApiCall(call = {
        api.getSubmittedPhotos(challengeId, permissionType).safeApiResponseHandling()
    }, errorMessage = "Can't get submitted photos.")

    /**
     * Sends fixed arguments "default", 0 and 30; only challengeId comes from the caller.
     */
    suspend fun getTopPhotos(challengeId: Long) = safeApiCall(call = {
        api.getTopPhotos(challengeId, "default", 0, 30).safeApiResponseHandling()
    }, errorMessage = "Can't get top photos.")

    /**
     * Returns the wrapped response as is, without mapping to a domain type.
     */
    suspend fun isNewCompletedChallenge() = safeApiCall(call = {
        api.isNewCompletedChallenges().safeApiResponseHandling()
    }, errorMessage = "Can't check if there are new completed challenges.")

    suspend fun markCompletedChallengeAsWatched(challengeId: Long) = safeApiCall(call = {
        api.setWatchedCompletedChallenge(challengeId).safeApiResponseHandling()
    }, errorMessage = "Can't mark completed challenge as watched.")

    suspend fun removePopup(popupId: String) = safeApiCall(call = {
        api.deletePopup(popupId).safeApiResponseHandling()
    }, errorMessage = "Can't remove popup.")

    suspend fun removeSuggestedChallenge(challengeId: Long) = safeApiCall(call = {
        api.removeSuggestedChallenge(challengeId).safeApiResponseHandling()
    }, errorMessage = "Can't remove suggested challenge.")

    /**
     * challengeId is passed twice, in the third and fourth positions, next to the fixed
     * "android_app" value. imagesId is copied to a MutableList, and onBoarding is forwarded
     * unchanged.
     */
    suspend fun submitToChallenge(
        challengeId: Long,
        imagesId: List<String>,
        onBoarding: Boolean
    ) = safeApiCall(call = {
        api.submitToChallengeNew(imagesId.toMutableList(), "android_app", challengeId, challengeId, onBoarding)
            .safeApiResponseHandling()
    }, errorMessage = "Can't submit to challenge.")

    /**
     * The argument order differs from this method's parameters. The API gets both image ids first,
     * then "my_challenges", userId and finally challengeId.
     */
    suspend fun swapImage(challengeId: Long, prevImageId: String, newImageId: String, userId: String) =
        safeApiCall(call = {
            api.swap(prevImageId, newImageId, "my_challenges", userId, challengeId)
                .safeApiResponseHandling()
        }, errorMessage = "Can't swap image.")

    /**
     * Sends the enum constant's name as a string. For example, a constant declared as FREE would
     * be sent as "FREE", so renaming a Usage constant changes what the server receives.
     */
    suspend fun unlockChallenge(challengeId: Long, usage: Usage) = safeApiCall(call = {
        api.keyUnlock(challengeId, usage.name).safeApiResponseHandling()
    }, errorMessage = "Can't unlock challenge.")

}
