/*
 * Inputs for GetBattleRankingUseCase: ranking state to merge into, first-use flag and optional
 * pause effect.
 */
package app.battles.usecases

import app.battle.ui.BattleEffectType
import com.welneria.domain.features.battles.usecases.BattleRankingState

data class GetBattleRankingUseCaseParams(
    val battleRankingState: BattleRankingState,
    val isFirstUse: Boolean,
    val pauseState: BattleEffectType?
)
