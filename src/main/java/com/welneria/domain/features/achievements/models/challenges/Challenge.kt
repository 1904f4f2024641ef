/*
 * Made Parcelable by the Kotlin parcelize plugin, which generates writeToParcel and CREATOR from
 * the constructor properties.
 */
package com.welneria.domain.features.achievements.models.challenges

import android.os.Parcelable
import com.welneria.app.types.ChallengeStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class Challenge(
    val title: String,
    val url: String,
    val id: Long,
    val status: ChallengeStatus,
    val image: Image?
) : Parcelable
