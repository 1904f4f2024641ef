/*
 * Groups a nullable list of PrizeX entries under a title that defaults to empty.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class Prize(
    val title: String = "",
    val prizes: List<PrizeX>?
)
