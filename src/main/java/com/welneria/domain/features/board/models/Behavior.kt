/*
 * Holds three parcelable on/off flags for dialogs and claiming.
 */
package com.welneria.domain.features.board.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Behavior(
    val showJoinedDialog: Boolean,
    val claimEnabled: Boolean,
    val showClosedDialog: Boolean
) : Parcelable {

    /**
     * The no-argument constructor sets every flag to false.
     */
    constructor() : this(false, false, false)

}
