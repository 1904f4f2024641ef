/*
 * Gson-mapped display and claim flags, each false unless the JSON sets it.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

data class Behavior(
    @SerializedName("show_joined_dialog") val showJoinedDialog: Boolean = false,
    @SerializedName("can_claim") val claimEnabled: Boolean = false,
    @SerializedName("show_closed_dialog") val showClosedDialog: Boolean = false
)
