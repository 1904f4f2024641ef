/*
 * Routes each OnBoardingApi call through the inherited safeApiCall, so callers do not receive the
 * raw Retrofit Response directly.
 */
package app.onboarding.remote

import app.data.source.BaseRemoteDataSource
import javax.inject.Inject

class OnBoardingRemoteDataSource @Inject constructor(
    val api: OnBoardingApi
) : BaseRemoteDataSource() {

    suspend fun getOnBoardingABTestGroup() = safeApiCall { api.getOnBoardingAbTests() }

    suspend fun finishChallenge() = safeApiCall { api.finishChallenge() }

    suspend fun finishPractice() = safeApiCall { api.finishPractice() }
}
