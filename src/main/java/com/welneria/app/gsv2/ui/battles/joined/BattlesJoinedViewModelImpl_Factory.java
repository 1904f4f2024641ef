/*
 * Builds BattlesJoinedViewModelImpl for Dagger from eight use case providers. They cover logging,
 * battle status, the joined battle and the completed joined battle, image swap, challenge fill,
 * photo boost and member status reset. get draws one instance from each provider on every call and
 * passes them to newInstance, which invokes the constructor. create wraps the providers without
 * resolving any of them, so nothing is built until get runs.
 */
package com.welneria.app.gsv2.ui.battles.joined;

import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase;

import app.battles.usecases.GetBattlesStatusUseCase;
import app.battles.usecases.GetJoinedBattleUseCase;
import app.battles.usecases.GetJoinedCompletedBattleUseCase;
import app.battles.usecases.ResetMemberStatusUseCase;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

public final class BattlesJoinedViewModelImpl_Factory implements Provider {
  /**
   * Each field holds a Provider rather than an instance, so each get returns whatever the matching
   * binding produces at that moment.
   */
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider;

  private final Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider;

  private final Provider<SwapImageUseCase> swapImageUseCaseProvider;

  private final Provider<FillChallengeUseCase> fillChallengeUseCaseProvider;

  private final Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider;

  private final Provider<GetJoinedCompletedBattleUseCase> getJoinedCompletedBattleUseCaseProvider;

  /**
   * Passed as the constructor's eighth and last argument.
   */
  private final Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider;

  /**
   * Only stores the providers, so a failing binding shows up at get, not here.
   */
  public BattlesJoinedViewModelImpl_Factory(Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider,
      Provider<SwapImageUseCase> swapImageUseCaseProvider,
      Provider<FillChallengeUseCase> fillChallengeUseCaseProvider,
      Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider,
      Provider<GetJoinedCompletedBattleUseCase> getJoinedCompletedBattleUseCaseProvider,
      Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.getBattlesStatusUseCaseProvider = getBattlesStatusUseCaseProvider;
    this.getJoinedBattleUseCaseProvider = getJoinedBattleUseCaseProvider;
    this.swapImageUseCaseProvider = swapImageUseCaseProvider;
    this.fillChallengeUseCaseProvider = fillChallengeUseCaseProvider;
    this.boostPhotoUseCaseProvider = boostPhotoUseCaseProvider;
    this.getJoinedCompletedBattleUseCaseProvider = getJoinedCompletedBattleUseCaseProvider;
    this.postResetMemberStatusUseCaseProvider = postResetMemberStatusUseCaseProvider;
  }

  @Override
  public BattlesJoinedViewModelImpl get() {
    // The arguments follow the constructor's order: logs, status, joined battle, swap, fill,
    // boost, completed battle, reset. Each has a distinct type, so a mismatch with the constructor
    // fails to compile instead of silently swapping dependencies.
    return newInstance(insertLogsUseCaseProvider.get(), getBattlesStatusUseCaseProvider.get(), getJoinedBattleUseCaseProvider.get(), swapImageUseCaseProvider.get(), fillChallengeUseCaseProvider.get(), boostPhotoUseCaseProvider.get(), getJoinedCompletedBattleUseCaseProvider.get(), postResetMemberStatusUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it resolves nothing.
   */
  public static BattlesJoinedViewModelImpl_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider,
      Provider<SwapImageUseCase> swapImageUseCaseProvider,
      Provider<FillChallengeUseCase> fillChallengeUseCaseProvider,
      Provider<BoostPhotoUseCase> boostPhotoUseCaseProvider,
      Provider<GetJoinedCompletedBattleUseCase> getJoinedCompletedBattleUseCaseProvider,
      Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider) {
    return new BattlesJoinedViewModelImpl_Factory(insertLogsUseCaseProvider, getBattlesStatusUseCaseProvider, getJoinedBattleUseCaseProvider, swapImageUseCaseProvider, fillChallengeUseCaseProvider, boostPhotoUseCaseProvider, getJoinedCompletedBattleUseCaseProvider, postResetMemberStatusUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, in constructor order. get
   * calls it after asking each provider.
   */
  public static BattlesJoinedViewModelImpl newInstance(InsertLogsUseCase insertLogsUseCase,
      GetBattlesStatusUseCase getBattlesStatusUseCase,
      GetJoinedBattleUseCase getJoinedBattleUseCase, SwapImageUseCase swapImageUseCase,
      FillChallengeUseCase fillChallengeUseCase, BoostPhotoUseCase boostPhotoUseCase,
      GetJoinedCompletedBattleUseCase getJoinedCompletedBattleUseCase,
      ResetMemberStatusUseCase postResetMemberStatusUseCase) {
    return new BattlesJoinedViewModelImpl(insertLogsUseCase, getBattlesStatusUseCase, getJoinedBattleUseCase, swapImageUseCase, fillChallengeUseCase, boostPhotoUseCase, getJoinedCompletedBattleUseCase, postResetMemberStatusUseCase);
  }
}
