/*
 * Holds the top-ranked photo entries shown on the rankings screen.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings

import com.welneria.domain.features.challenges.models.RankingEntry

data class RankingsUiModel (
    val topPhotos: List<RankingEntry>
)
