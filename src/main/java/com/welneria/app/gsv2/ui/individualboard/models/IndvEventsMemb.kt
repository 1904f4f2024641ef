/*
 * Pairs a nullable Member with a rank and a score, both defaulting to zero.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.app.gsv2.ui.common.models.Member

data class IndvEventsMemb(
    val member: Member?,
    val rank:Int = 0,
    val score:Int = 0
)
