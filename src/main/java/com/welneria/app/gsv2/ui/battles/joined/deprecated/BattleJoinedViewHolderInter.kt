/*
 * Single bind contract through which an adapter hands any battle state to a row holder.
 */
package com.welneria.app.gsv2.ui.battles.joined.deprecated

import app.battle.ui.BattleEmptyBase

interface  BattleJoinedViewHolderInter  {
     fun bind(battleJoinedStatesResponseSealed: BattleEmptyBase)
}
