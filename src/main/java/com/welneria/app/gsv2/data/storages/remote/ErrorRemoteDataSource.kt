/*
 * Holds the latest server error code as a state flow, starting at null.
 */
package com.welneria.app.gsv2.data.storages.remote

import kotlinx.coroutines.flow.MutableStateFlow
import app.errors.ErrorCode

class ErrorRemoteDataSource {
    val errorFlow = MutableStateFlow<ErrorCode?>(null)
}
