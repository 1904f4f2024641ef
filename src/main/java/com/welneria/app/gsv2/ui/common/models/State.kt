/*
 * Parcelable holder of a status with an optional message and title; only status must be passed,
 * and it may still be null.
 */
package com.welneria.app.gsv2.ui.common.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.welneria.app.gsv2.ui.teams.enums.Status
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class State(
    val status: Status?,
    val message: String? = null,
    val title: String? = null
) : Parcelable
