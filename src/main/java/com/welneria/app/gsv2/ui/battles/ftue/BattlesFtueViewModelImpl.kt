package com.welneria.app.gsv2.ui.battles.ftue

import androidx.lifecycle.MutableLiveData
import app.data.source.DataPreferences
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import javax.inject.Inject

class BattlesFtueViewModelImpl @Inject constructor(
    private val prefs: DataPreferences,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), BattlesFtueViewModel {

    override val stateLiveData: MutableLiveData<BattlesFtueState> = MutableLiveData()

    /**
     * Applies reducer to the current state, so it may only run after init has set a value, or the !!
     * throws.
     */
    private inline fun reduce(reducer: BattlesFtueState.() -> BattlesFtueState) {
        stateLiveData.value = stateLiveData.value!!.reducer()
    }

    override fun init(isFreezeEnabled: Boolean, forceShow: Boolean) {
        // A forced run treats both flags as unset, so the pages are picked as for a new user and
        // the flags are written again.
        val isBasicShown = forceShow.not() && prefs.getBoolean("battle_ftue_basic_shown")
        val isFreezeShown = forceShow.not() && prefs.getBoolean("battle_ftue_freeze_shown")

        // Pick the FTUE pages to show and mark them as shown
        val allFtues: List<BattlesFtuePage>
        if (isBasicShown && isFreezeShown.not() && isFreezeEnabled) {
            // Basic FTUE was shown before and freeze FTUE wasn't shown but user has freeze -> show freeze FTUE
            allFtues = listOf(BattlesFtuePage.Freeze)
            prefs.setBoolean("battle_ftue_freeze_shown", true)
        } else if (isBasicShown.not() && isFreezeEnabled) {
            // Basic FTUE wasn't shown and user has freeze -> show both
            allFtues = listOf(
                BattlesFtuePage.Welcome,
                BattlesFtuePage.Vote,
                BattlesFtuePage.Turbo(R.string.battles_ftue_next, null),
                BattlesFtuePage.Freeze
            )
            // Flags are saved when the pages are picked, not when the user finishes them, so
            // leaving partway still counts as shown.
            prefs.setBoolean("battle_ftue_freeze_shown", true)
            prefs.setBoolean("battle_ftue_basic_shown", true)
        } else if (isBasicShown.not() && isFreezeEnabled.not()) {
            // Basic FTUE wasn't shown and user doesn't have freeze -> show basic FTUE only
            allFtues = listOf(
                BattlesFtuePage.Welcome,
                BattlesFtuePage.Vote,
                BattlesFtuePage.Turbo(R.string.done, R.drawable.base_button_background)
            )
            prefs.setBoolean("battle_ftue_basic_shown", true)
        } else {
            // Don't show anything
            allFtues = emptyList()
        }

        if (allFtues.isEmpty()) return

        stateLiveData.value = BattlesFtueState(
            currentPage = allFtues.first(),
            currentPageIndex = 0,
            pagesCount = allFtues.size,
            pages = allFtues
        )
    }

    override fun onSwipeToNext() {
        // Stops on the last page, so with 4 pages the index never goes past 3.
        if (stateLiveData.value != null && stateLiveData.value!!.currentPageIndex != stateLiveData.value!!.pagesCount - 1) {
            reduce {
                copy(currentPage = pages[currentPageIndex + 1], currentPageIndex = currentPageIndex + 1)
            }
        }
    }

    override fun onSwipeToPrev() {
        // Stops on the first page, so the index never goes below 0.
        if (stateLiveData.value != null && stateLiveData.value!!.currentPageIndex != 0) {
            reduce {
                copy(currentPage = pages[currentPageIndex - 1], currentPageIndex = currentPageIndex - 1)
            }
        }
    }
}
