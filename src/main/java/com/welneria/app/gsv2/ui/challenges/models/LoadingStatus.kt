/*
 * Sealed set of three loading states: an error holding its throwable and optional errorRes, a
 * progress state, and success.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.welneria.app.gsv2.ui.common.base.views.BaseStatefulBottomSheet

sealed class LoadingStatus {
    data class LoadingError(val throwable: Throwable, val errorRes: Int? = null) : LoadingStatus()
    data class Loading(val data: BaseStatefulBottomSheet.DisplayProgressTypes = BaseStatefulBottomSheet.DisplayProgressTypes.NONE) : LoadingStatus()
    object LoadingSuccess : LoadingStatus()
}
