/*
 * Declares the onboarding endpoints as Retrofit suspend calls; each is a bodiless POST returning
 * the raw Retrofit Response, which OnBoardingRemoteDataSource wraps in safeApiCall.
 */
package app.onboarding.remote

import com.welneria.data.features.onboarding.models.FinishChallengeResponse
import com.welneria.data.features.onboarding.models.FinishPracticeResponse
import com.welneria.data.features.onboarding.models.UserAssociatedGroupsResponse
import retrofit2.Response
import retrofit2.http.POST

interface OnBoardingApi {

    @POST("rest_mobile/get_onboarding_abtests")
    suspend fun getOnBoardingAbTests(): Response<UserAssociatedGroupsResponse>

    @POST("rest_mobile/finish_practice")
    suspend fun finishPractice(): Response<FinishPracticeResponse>

    @POST("rest_mobile/finish_challenge")
    suspend fun finishChallenge(): Response<FinishChallengeResponse>
}
