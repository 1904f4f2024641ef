package app.battles.usecases

import app.battle.ui.BattleEffectType

data class GetBattleRankingUseCaseParams(
    val battleRankingState: BattleRankingState,
    val isFirstUse: Boolean,
    val pauseState: BattleEffectType?
)
