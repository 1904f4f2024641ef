/*
 * One prize entry made of a type string and an amount that defaults to 0.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class PrizeX(
    val type: String = "",
    val amount: Int = 0
)
