/*
 * Exposes challenge-related server requests as suspend functions that each return a Result. Every
 * method follows one pattern: it calls a single GuruServiceApi endpoint, passes the raw response
 * to safeApiResponseHandling inherited from RemoteDataSource, and runs that inside safeApiCall
 * together with a fixed error message. The ErrorRemoteDataSource given to the constructor goes
 * only to the parent class. The methods share no state besides api and never call one another.
 */
package com.welneria.app.gsv2.ui.challenges.datasources

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.gsv2.ui.challenges.models.ChallengesResponse
import com.welneria.app.gsv2.ui.challenges.models.CompletedChallengesResponse
import com.welneria.app.gsv2.ui.challenges.models.DiscoverChallengesResponse
import com.welneria.app.gsv2.ui.challenges.models.RandomPhotosResponse
import com.welneria.app.gsv2.ui.challenges.models.SubmitResponse
import com.welneria.app.gsv2.ui.challenges.models.SubmittedPhotosResponse
import com.welneria.app.gsv2.ui.challenges.models.TopPhotosResponse2
import com.welneria.app.gsv2.ui.onboarding.models.NewCompletedChallengesResponse
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSuggestedChallengeResponse
import com.welneria.app.types.PermissionType
import com.welneria.app.types.Usage
import com.welneria.data.common.models.BaseResponse
import app.result.Result

/**
 * Holds api for the requests and hands errorRemoteDataSource straight to RemoteDataSource, keeping
 * no other fields of its own.
 */
class ChallengesRemoteDataSource(private val api: GuruServiceApi, errorRemoteDataSource: ErrorRemoteDataSource) :
    RemoteDataSource(errorRemoteDataSource) {

    /**
     * Sends challengeId and imageId unchanged to api.boostPhoto, and the caller receives only a
     * BaseResponse inside the Result.
     */
    suspend fun boostPhoto(challengeId: Long, imageId: String): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.boostPhoto(challengeId, imageId)) },
            errorMessage = "Can't boost a photo"
        )
    }

    /**
     * Passes the literal "my_challenges" as the first argument ahead of userId and the whole
     * challengesId list, so the list goes out exactly as given, whether empty or holding
     * duplicates.
     */
    suspend fun fillChallengesExposure(userId: String, challengesId: List<Long>): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.autoFillExposure("my_challenges", userId, challengesId)) },
            errorMessage = "Can't fill challenges exposure."
        )
    }

    /**
     * start and limit are forwarded without range checks, so zero or negative values reach the
     * server as they are and any paging arithmetic is the caller's job.
     */
    suspend fun getCompletedChallenges(start: Int, limit: Int): Result<CompletedChallengesResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getMyCompletedChallenges(start, limit)) },
            errorMessage = "Can't request completed challenges."
        )
    }

    /**
     * Takes no paging arguments, unlike getCompletedChallenges, so the whole response comes from
     * one request.
     */
    suspend fun getMyChallenges(): Result<ChallengesResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getMyChallenges()) },
            errorMessage = "Can't request joined and suggested challenges."
        )
    }

    /**
     * The second argument is fixed at 30 here, so callers can choose only challengeId and cannot
     * change that count.
     */
    suspend fun getOnBoardingChallengePhotos(challengeId: Long): Result<RandomPhotosResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getOnBoardingRandomChallengeImages(challengeId, 30)) },
            errorMessage = "Can't get on boarding challenge images."
        )
    }

    /**
     * imageId is the only input, forwarded unchanged to api.getOnBoardingSuggestedChallenge.
     */
    suspend fun getOnBoardingFirstChallenge(imageId: String): Result<OnBoardingSuggestedChallengeResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getOnBoardingSuggestedChallenge(imageId)) },
            errorMessage = "Can't get first challenge for on boarding."
        )
    }

    /**
     * Shares api.getDiscoverChallenges with getOpenAnonymousChallenges: this method passes false
     * and that one passes true, so the two requests differ only in that flag and in their error
     * messages.
     */
    suspend fun getOpenAndUpcomingChallenges(): Result<DiscoverChallengesResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getDiscoverChallenges(false)) },
            errorMessage = "Can't request open and upcoming challenges."
        )
    }

    suspend fun getOpenAnonymousChallenges(): Result<DiscoverChallengesResponse> {
        return safeApiCall(
            call = {
                safeApiResponseHandling(api.getDiscoverChallenges(true))
            },
            errorMessage = "Can't request discover challenges for on boarding."
        )
    }

    /**
     * type is forwarded as a PermissionType value, whereas unlockChallenge converts its Usage
     * argument to a name string before sending it.
     */
    suspend fun getSubmittedPhotos(
        challengeId: Long,
        type: PermissionType
    ): Result<SubmittedPhotosResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getSubmittedPhotos(challengeId, type)) },
            errorMessage = "Can't get submitted photos."
        )
    }

    /**
     * Adds the fixed arguments "default", 0 and 30 after challengeId, so every caller gets the
     * same request shape for a given challengeId.
     */
    suspend fun getTopPhotos(challengeId: Long): Result<TopPhotosResponse2> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getTopPhotos(challengeId, "default", 0, 30)) },
            errorMessage = "Can't get top photos."
        )
    }

    /**
     * Despite the "is" name, it returns the whole NewCompletedChallengesResponse wrapped in Result
     * rather than a Boolean.
     */
    suspend fun isNewCompletedChallenge(): Result<NewCompletedChallengesResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.isNewCompletedChallenges()) },
            errorMessage = "Can't check if there are new completed challenges."
        )
    }

    /**
     * Sends only challengeId to api.setWatchedCompletedChallenge and returns a plain BaseResponse.
     */
    suspend fun markCompletedChallengeAsWatched(challengeId: Long): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.setWatchedCompletedChallenge(challengeId)) },
            errorMessage = "Can't mark completed challenge as watched."
        )
    }

    suspend fun removePopup(popupId: String): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.deletePopup(popupId)) },
            errorMessage = "Can't remove popup."
        )
    }

    suspend fun removeSuggestedChallenge(challengeId: Long): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.removeSuggestedChallenge(challengeId)) },
            errorMessage = "Can't remove suggested challenge."
        )
    }

    /**
     * Reorders arguments for api.submitToChallengeNew: imagesId first, then the literal
     * "android_app", then challengeId in both of the next two positions, then onBoarding, so the
     * parameter order here does not match the call.
     */
    suspend fun submitToChallenge(
        challengeId: Long,
        imagesId: List<String>,
        onBoarding: Boolean
    ): Result<SubmitResponse> {
        return safeApiCall(
            call = {
                safeApiResponseHandling(
                    api.submitToChallengeNew(
                        imagesId,
                        "android_app",
                        challengeId,
                        challengeId,
                        onBoarding
                    )
                )
            },
            errorMessage = "Can't submit to challenge."
        )
    }

    /**
     * Reorders arguments for api.swap: the two image ids come first, then "my_challenges", then
     * userId, with challengeId last, so swapping prevImageId and newImageId reverses the request.
     */
    suspend fun swapImage(
        challengeId: Long,
        prevImageId: String,
        newImageId: String,
        userId: String
    ): Result<BaseResponse> {
        return safeApiCall(
            call = {
                safeApiResponseHandling(
                    api.swap(
                        prevImageId,
                        newImageId,
                        "my_challenges",
                        userId,
                        challengeId
                    )
                )
            },
            errorMessage = "Can't swap image."
        )
    }

    /**
     * Sends usage.name rather than the Usage value, so the string form of usage is what reaches
     * api.keyUnlock.
     */
    suspend fun unlockChallenge(challengeId: Long, usage: Usage): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.keyUnlock(challengeId, usage.name)) },
            errorMessage = "Can't unlock challenge."
        )
    }
}
