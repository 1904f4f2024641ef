@file:JvmName("BattleRankingAttackBtnCvKt")

package com.welneria.app.gsv2.ui.battles.ranking

// Values of the button's mode attribute
const val PAUSE = "0"

/**
 * when matches by string equality, so the attribute text must equal these exactly.
 */
const val SHIELD = "1"
