/*
 * Pairs a member with a rank and a score, both defaulting to 0.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.app.gsv2.ui.common.models.Member

data class MyItem(
            val rank: Int = 0,
            val score: Int = 0,
            val member: Member   )
