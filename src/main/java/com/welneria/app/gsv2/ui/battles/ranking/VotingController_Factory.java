/*
 * Builds VotingController instances from providers of GetBattlesVotingUseCase,
 * PostBattle1v1VoteUseCase and AppPreferences. BattleRankingViewModelImpl_Factory takes a
 * VotingController as one of its dependencies.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import app.data.source.AppPreferences;
import app.battles.usecases.GetBattlesVotingUseCase;
import app.battles.usecases.PostBattle1v1VoteUseCase;

import javax.inject.Provider;

public final class VotingController_Factory implements Provider {
  private final Provider<GetBattlesVotingUseCase> getBattlesVotingUseCaseProvider;

  private final Provider<PostBattle1v1VoteUseCase> postBattlesVotingUseCaseProvider;

  private final Provider<AppPreferences> prefsProvider;

  /**
   * Providers are stored unchecked, and a null one only throws when get() calls it.
   */
  public VotingController_Factory(
      Provider<GetBattlesVotingUseCase> getBattlesVotingUseCaseProvider,
      Provider<PostBattle1v1VoteUseCase> postBattlesVotingUseCaseProvider,
      Provider<AppPreferences> prefsProvider) {
    this.getBattlesVotingUseCaseProvider = getBattlesVotingUseCaseProvider;
    this.postBattlesVotingUseCaseProvider = postBattlesVotingUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public VotingController get() {
    // Each call resolves the three providers in argument order and returns a new VotingController.
    // No instance is kept between calls.
    return newInstance(getBattlesVotingUseCaseProvider.get(), postBattlesVotingUseCaseProvider.get(), prefsProvider.get());
  }

  public static VotingController_Factory create(
      Provider<GetBattlesVotingUseCase> getBattlesVotingUseCaseProvider,
      Provider<PostBattle1v1VoteUseCase> postBattlesVotingUseCaseProvider,
      Provider<AppPreferences> prefsProvider) {
    return new VotingController_Factory(getBattlesVotingUseCaseProvider, postBattlesVotingUseCaseProvider, prefsProvider);
  }

  /**
   * Builds directly from resolved values, passing them to the VotingController constructor in the
   * order received.
   */
  public static VotingController newInstance(GetBattlesVotingUseCase getBattlesVotingUseCase,
      PostBattle1v1VoteUseCase postBattlesVotingUseCase, AppPreferences prefs) {
    return new VotingController(getBattlesVotingUseCase, postBattlesVotingUseCase, prefs);
  }
}
