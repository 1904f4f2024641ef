/*
 * Asks the backend service to generate a screenshot for sharing and reports the outcome as a
 * Result. generateScreenshot wraps screenshotGenerator in the inherited safeApiCall together with
 * an error message. screenshotGenerator makes the API call and turns an unsuccessful response into
 * Result.Error.
 */
package com.welneria.app.gsv2.ui.challenges.datasources

import app.result.Result
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.models.Share
import java.io.IOException
class ShareRemoteDataSource(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource) {

    suspend fun generateScreenshot(share: Share): Result<Unit> {
        return safeApiCall(
            {
                screenshotGenerator(share.screenshotUrl)
            },
            "Can't generate screenshot for sharing."
        )
    }

    /**
     * Only the response's success flag is checked and its body is ignored, so success carries
     * Unit.
     */
    suspend fun screenshotGenerator(screenshotUrl: String): Result<Unit> {
        val response = api.screenshotGenerator(screenshotUrl)
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(IOException("Can't generate screenshot for sharing."))
        }
    }
}
