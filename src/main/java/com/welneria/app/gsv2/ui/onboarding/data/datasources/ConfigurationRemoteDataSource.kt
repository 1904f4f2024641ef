/*
 * Fetches the session configuration through GuruServiceApi. The inherited safeApiCall and
 * safeApiResponseHandling wrap the call, so callers receive a Result instead of the raw response.
 */
package com.welneria.app.gsv2.ui.onboarding.data.datasources

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.gsv2.ui.onboarding.domain.models.SessionConfigurationResponse
import app.result.Result
import javax.inject.Inject

class ConfigurationRemoteDataSource
@Inject constructor(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {

    // The errorMessage text is handed to safeApiCall along with the call.
    suspend fun getSessionConfiguration(): Result<SessionConfigurationResponse> = safeApiCall(
        call = { safeApiResponseHandling(api.getSessionConfiguration()) },
        errorMessage = "Can't get session configuration."
    )
}
