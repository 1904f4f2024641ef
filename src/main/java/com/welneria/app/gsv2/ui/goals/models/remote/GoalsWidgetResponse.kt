package com.welneria.app.gsv2.ui.goals.models.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * The goals widget: the goals' status, a goal completed since the last call (shown once), and
 * how often to ask again while a change is expected.
 */
@Keep
class GoalsWidgetResponse(
    @SerializedName("status") val status: StatusResponse?,
    @SerializedName("notification") val notification: Notification?,
    @SerializedName("polling_info") val pollingInfo: PollingInfo?,
) : BaseResponse() {

    @Keep
    class Notification(
        @SerializedName("caption") val caption: String?,
        @SerializedName("image_url") val imageUrl: String?,
    )

    /**
     * Ask repetition times, period seconds apart.
     */
    @Keep
    class PollingInfo(
        @SerializedName("repetition") val repetition: Long?,
        @SerializedName("period") val period: Long?,
    )
}
