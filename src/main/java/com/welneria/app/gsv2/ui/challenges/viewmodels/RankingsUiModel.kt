/*
 * Wraps the list of top ranking entries for the UI layer.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.app.models.RankingEntry

data class RankingsUiModel(
    val topPhotos: List<RankingEntry>,
)
