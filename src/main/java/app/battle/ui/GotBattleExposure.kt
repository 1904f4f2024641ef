/*
 * GotBattleResponse subtype wrapping one ExposureFormula for the battle ranking exposure.
 */
package app.battle.ui

import app.battle.state.ExposureFormula

data class GotBattleExposure(val battleRankingExposure: ExposureFormula) : GotBattleResponse()
