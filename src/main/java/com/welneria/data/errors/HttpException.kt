package com.welneria.data.errors

import app.errors.ErrorCode

/**
 * Exception for a failed HTTP request
 *
 * @param details Error code
 * @param message Error description
 */
class HttpException(val details: ErrorCode?, message: String?) : Exception(message)
