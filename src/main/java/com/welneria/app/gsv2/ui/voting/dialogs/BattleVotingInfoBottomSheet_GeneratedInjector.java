package com.welneria.app.gsv2.ui.voting.dialogs;

/**
 * The Hilt base of BattleVotingInfoBottomSheet casts its component to this type and passes itself.
 */
public interface BattleVotingInfoBottomSheet_GeneratedInjector {
  void injectBattleVotingInfoBottomSheet(BattleVotingInfoBottomSheet battleVotingInfoBottomSheet);
}
