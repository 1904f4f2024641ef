/*
 * Gson-mapped pair of an image id and its member_id.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

data class IntroImage(
    val id: String = "",
    @SerializedName("member_id") val memberId: String = "",
)
