/*
 * Callback for a connect dialog's two endings: cancelled, or completed with a BaseResponse.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import com.welneria.data.common.models.BaseResponse

interface OnStartFacebookConnectDialogListener {

    fun dismissedOnCancelled()

    fun dismissedOnCompleted(response: BaseResponse)

}
