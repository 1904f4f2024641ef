/*
 * Bundles three nullable parts into one parcelable value.
 */
package com.welneria.domain.features.board.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Event(
    val event: EventX?,
    val lb: Lb?,
    val behavior: Behavior?
) : Parcelable
