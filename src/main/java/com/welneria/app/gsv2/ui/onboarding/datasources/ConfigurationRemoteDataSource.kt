/*
 * Loads the session configuration from the remote API through the shared safeApiCall and response
 * handling.
 */
package com.welneria.app.gsv2.ui.onboarding.datasources

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource

class ConfigurationRemoteDataSource(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {

    /**
     * The error message is passed to the base class for use when the call fails.
     */
    suspend fun getSessionConfiguration() = safeApiCall(
        call = { safeApiResponseHandling(api.getSessionConfiguration()) },
        errorMessage = "Can't get session configuration."
    )

}
