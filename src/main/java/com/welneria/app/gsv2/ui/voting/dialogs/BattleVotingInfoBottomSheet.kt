package com.welneria.app.gsv2.ui.voting.dialogs

import app.battles.usecases.BattleParamSaver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The battle voting info sheet; the fragment component gives it the use case that records its
 * clicks (BattleVotingInfoBtmSheetClickEvent).
 */
class BattleVotingInfoBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var mixpanelEventsUseCase: BattleParamSaver
}
