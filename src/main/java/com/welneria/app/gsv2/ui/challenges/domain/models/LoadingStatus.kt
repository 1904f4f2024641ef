/*
 * Sealed set of loading states: Loading with a progress type that defaults to NONE, a single
 * shared success object, and an error that keeps the throwable and an optional resource id.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes

sealed class LoadingStatus {
    data class Loading(val data: DisplayProgressTypes = DisplayProgressTypes.NONE) :
        LoadingStatus()

    object LoadingSuccess : LoadingStatus()
    data class LoadingError(val throwable: Throwable, val errorRes: Int? = null) :
        LoadingStatus()
}
