/*
 * Pairs a challenge with its top image; parcelize generates the Parcelable code.
 */
package com.welneria.domain.features.achievements.models.challenges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChallengeItem(
    val challenge: Challenge,
    val topImage: Image
) : Parcelable
