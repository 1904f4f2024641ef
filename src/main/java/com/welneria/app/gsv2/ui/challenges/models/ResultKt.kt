/*
 * Passes Error through unchanged and maps Success data; if the mapper throws, the result is a new
 * Error instead.
 */
@file:JvmName("ResultKt")

package com.welneria.app.gsv2.ui.challenges.models

inline fun <DATA : Any, DOMAIN : Any> Result<DATA>.toDomain(mapper: (data: DATA) -> DOMAIN): Result<DOMAIN> {
    return try {
        when (this) {
            is Result.Success<DATA> -> Result.Success(mapper(data))
            is Result.Error -> this
        }
    } catch (e: Exception) {
        Result.Error(e)
    }
}
