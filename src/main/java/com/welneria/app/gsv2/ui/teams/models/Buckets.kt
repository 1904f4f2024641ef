/*
 * Groups teams into three parcelable lists named drop, promote and stay.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Buckets(
    val drop: List<Team>,
    val promote: List<Team>,
    val stay: List<Team>
) : Parcelable
