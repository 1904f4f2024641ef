/*
 * Parcelable bundle of a ranking total, its list of entries and an index.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.welneria.app.models.RankingEntry
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RankData(
    val total: Total,
    val entries: List<RankingEntry>,
    val index: Int
) : Parcelable
