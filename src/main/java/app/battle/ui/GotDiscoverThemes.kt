/*
 * Result carrying the list of discovered battle themes.
 */
package app.battle.ui

import com.welneria.domain.features.battles.models.remote.BattlesTheme

data class GotDiscoverThemes(val data: List<BattlesTheme>) : BattleEventBase()
