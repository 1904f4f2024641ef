/*
 * Holds an outcome as either Success with non-null data or Error with an exception. onSuccess and
 * onError run their callback only for the matching case, then return this, so calls can be
 * chained.
 */
package com.welneria.app.gsv2.ui.challenges.models

sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    /**
     * Typed as Result<Nothing>, so covariance lets one Error stand for any Result<T>.
     */
    data class Error(val exception: Exception) : Result<Nothing>()

    fun onError(action: (exception: Exception) -> Unit): Result<T> {
        if (this is Error) {
            action(exception)
        }
        return this
    }

    fun onSuccess(action: (data: T) -> Unit): Result<T> {
        if (this is Success) {
            action(data)
        }
        return this
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
