/*
 * An image id with a member id, made parcelable through parcelize.
 */
package com.welneria.domain.features.achievements.models.challenges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val id: String,
    val memberId: String
) : Parcelable
