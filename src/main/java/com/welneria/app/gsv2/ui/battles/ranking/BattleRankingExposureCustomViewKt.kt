/*
 * MAX_PROGRESS gives the exposure progress bar its twelve-step maximum.
 */
@file:JvmName("BattleRankingExposureCustomViewKt")

package com.welneria.app.gsv2.ui.battles.ranking

const val MAX_PERCENT = 98f

const val MAX_PROGRESS = 12
