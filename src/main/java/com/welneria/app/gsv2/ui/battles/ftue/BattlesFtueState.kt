/*
 * Snapshot of the FTUE pages, with the current page, its index and the page count.
 */
package com.welneria.app.gsv2.ui.battles.ftue

data class BattlesFtueState(
    val currentPage: BattlesFtuePage,
    val currentPageIndex: Int,
    val pagesCount: Int,
    val pages: List<BattlesFtuePage>
)
