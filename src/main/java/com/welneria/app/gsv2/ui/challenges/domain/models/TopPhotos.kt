/*
 * Pairs ranking entries with an optional page count that defaults to null.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.welneria.domain.features.challenges.models.RankingEntry

data class TopPhotos(val items: List<RankingEntry>, val pageCount: Int? = null)
