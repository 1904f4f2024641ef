/*
 * Asks the remote service to generate a sharing screenshot from a Share's screenshot URL and
 * reports only success or failure, with no payload.
 */
package com.welneria.app.gsv2.ui.challenges.domain.datasources

import app.result.Result
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.domain.features.challenges.models.Share
import java.io.IOException

class ShareRemoteDataSource(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {

    /**
     * A response whose isSuccessful is false becomes a Failure carrying an IOException, and the
     * response body is not read.
     */
    private suspend fun screenshotGenerator(cardUrl: String): Result<Unit> =
        if (api.screenshotGenerator(cardUrl).isSuccessful)
            Result.Success(Unit)
        else
            Result.Failure(IOException("Can't generate screenshot for sharing."))

    /**
     * Hands the call to the inherited safeApiCall, together with the same message used for the
     * unsuccessful-response failure.
     */
    suspend fun generateScreenshot(share: Share): Result<Unit> =
        safeApiCall(
            {
                screenshotGenerator(share.screenshotUrl)
            },
            "Can't generate screenshot for sharing."
        )

}
