/*
 * Serves as a base for remote sources that turn API calls into Result values. safeApiCall converts
 * thrown exceptions into failures. safeApiResponseHandling gives success only when both the HTTP
 * status and the body's own success flag agree. Body-level error codes are also published to the
 * shared error flow.
 */
package com.welneria.app.gsv2.data.storages.remote

import timber.log.Timber
import com.welneria.data.errors.HttpException
import com.welneria.data.common.models.BaseResponse
import app.result.Result
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

abstract class RemoteDataSource(private val errorDataSource: ErrorRemoteDataSource) {

    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Result<T>,
        errorMessage: String
    ): Result<T> {
        // Any exception from block other than cancellation becomes a Failure that carries message
        // and keeps the original as its cause.
        return try {
            call()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being reported as a
            // failed call.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Failure(IOException(errorMessage, e))
        }
    }

    suspend fun <T : BaseResponse> safeApiResponseHandling(response: Response<T>): Result<T> {
        if (response.isSuccessful()) {
            // A successful status with a null body falls through to the status-code failure below,
            // for example "204 No Content".
            response.body()?.let { body ->
                return if (body.isSuccess) {
                    Result.Success(body)
                } else {
                    handleErrorResponse(body)
                }
            }
        }

        return Result.Failure(IOException("${response.code()} ${response.message()}"))
    }

    private suspend fun <T : BaseResponse> handleErrorResponse(response: T): Result<T> {
        Timber.d("In handleErrorResponse: error: ${response.error}, message: ${response.message}")

        // A null code skips the emit; a StateFlow ignores a value equal to its current one, so a
        // repeated code does not reach collectors again.
        response.error?.let { errorCode ->
            errorDataSource.errorFlow.emit(errorCode)
        }

        return Result.Failure(HttpException(response.error, response.message ?: "Unknown error."))
    }

}
