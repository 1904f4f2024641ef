/*
 * Wraps one ShelvePackages value so it can be parcelled as one object.
 */
package com.welneria.domain.features.billing.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Shelves(
    val shelvePackages: ShelvePackages
): Parcelable
