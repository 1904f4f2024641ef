/*
 * Pairs a list of event members with a prize; either may be null.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class Item(
    val members: List<IndvEventsMemb>?,
    val prize: Prize?
)
