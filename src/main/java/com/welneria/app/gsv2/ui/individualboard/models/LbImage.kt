/*
 * Gson-mapped image id and member_id, each defaulting to an empty string.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

data class LbImage(
    val id: String = "",
    @SerializedName("member_id") val memberId: String = "")
