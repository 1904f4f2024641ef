/*
 * Turns Retrofit responses into Result values. Both safeApiCall overloads run the call and pass
 * its Response to toResult. They rethrow coroutine cancellation and map any other exception to a
 * Failure.
 */
package app.data.source

import timber.log.Timber
import app.result.Result
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.errors.HttpException
import java.io.IOException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Abstracts the logic to validate http responses and return  a [Result]
 */
abstract class BaseRemoteDataSource {
    /**
     * Any exception from block other than cancellation becomes a Failure holding an IOException
     * with errorMessage. The exception is also handed to a.c.
     */
    suspend fun <T : BaseResponse> safeApiCall(
        apiCall: suspend () -> Response<T>,
        errorMessage: String
    ): Result<T> = try {
        toResult(apiCall.invoke(), errorMessage)
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not turned into a Failure.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        Result.Failure(IOException(errorMessage, e.cause))
    }

    suspend fun <T : BaseResponse> safeApiCall(block: suspend () -> Response<T>): Result<T> =
        try {
            toResult(block.invoke(), null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unlike the overload above, nothing is logged here and the thrown exception itself is
            // wrapped.
            Result.Failure(IOException(e))
        }

    private fun <T : BaseResponse> toResult(
        response: Response<T>,
        errorMessage: String?
    ): Result<T> {
        // Success needs a 2xx status, a body and body.isSuccess. A body that reports failure gives
        // an HttpException carrying its error and message.
        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.isSuccess) Result.Success(body) else Result.Failure(
                    HttpException(
                        body.error,
                        body.message ?: "Unknown error."
                    )
                )
            } else {
                // With errorMessage "Login failed", a 500 "Server Error" gives "Login failed: 500
                // Server Error". Without an errorMessage the text starts with a space.
                Result.Failure(IOException("${errorMessage?.let { "$it:" } ?: ""} ${response.code()} ${response.message()}"))
            }
        } else Result.Failure(IOException("${errorMessage?.let { "$it:" } ?: ""} ${response.code()} ${response.message()}"))
    }
}
