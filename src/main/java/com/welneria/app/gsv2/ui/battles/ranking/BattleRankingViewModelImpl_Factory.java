/*
 * Builds BattleRankingViewModelImpl instances from sixteen dependency providers: fifteen use
 * cases, helpers and preferences, plus a VotingController, the type that VotingController_Factory
 * builds. The providers are stored once, through create or the constructor, and are only read when
 * get() runs. get() resolves every provider and passes the results to newInstance. newInstance is
 * a plain static constructor call, so it can also build a view model from values already at hand.
 * The class implements the raw Provider type, so callers that hold it as a Provider receive an
 * Object and must cast it.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import app.data.source.DataPreferences;
import app.battles.usecases.GetBattleRankingCompletedUseCase;
import app.battles.usecases.GetBattleRankingUseCase;
import app.battles.usecases.GetBattlesStatusUseCase;
import app.battles.usecases.GetExposureFormulaUseCase;
import app.battles.usecases.GetJoinedBattleUseCase;
import app.battles.usecases.BattleParamSaver;
import app.battles.usecases.PostBattlesActivateShieldUseCase;
import app.battles.usecases.PostBattlesActivateTurboUseCase;
import app.battles.usecases.PostBattlesFreezeMemberUseCase;
import app.battles.usecases.PostBattlesSwitchImageUseCase;
import app.battles.usecases.ResetMemberStatusUseCase;
import app.battles.usecases.GetBattleActionsUseCase;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

public final class BattleRankingViewModelImpl_Factory implements Provider {
  /**
   * Each field holds the provider for one argument of newInstance. All sixteen types differ, so
   * within this class a provider cannot be passed to the wrong parameter of create, the
   * constructor or newInstance without a type error.
   */
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider;

  private final Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider;

  private final Provider<GetBattleRankingUseCase> getBattleRankingUseCaseProvider;

  private final Provider<GetBattleRankingCompletedUseCase> getBattleRankingCompletedUseCaseProvider;

  private final Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider;

  private final Provider<GetBattleActionsUseCase> getBattleActionsUseCaseProvider;

  private final Provider<GetExposureFormulaUseCase> getExposureFormulaUseCaseProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<PostBattlesActivateTurboUseCase> postBattlesActivateTurboUseCaseProvider;

  private final Provider<PostBattlesSwitchImageUseCase> postBattlesSwitchImageUseCaseProvider;

  private final Provider<PostBattlesFreezeMemberUseCase> postBattlesFreezeMemberUseCaseProvider;

  private final Provider<PostBattlesActivateShieldUseCase> postBattlesActivateShieldUseCaseProvider;

  /**
   * Supplies the BattleParamSaver that newInstance receives as its fourteenth argument.
   */
  private final Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider;

  private final Provider<DataPreferences> prefsProvider;

  /**
   * Resolved last in get(), so this provider is only called after the other fifteen have returned.
   */
  private final Provider<VotingController> votingControllerProvider;

  /**
   * Stores the providers without resolving or checking them. A null provider is only noticed when
   * get() calls it and a NullPointerException is thrown.
   */
  public BattleRankingViewModelImpl_Factory(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider,
      Provider<GetBattleRankingUseCase> getBattleRankingUseCaseProvider,
      Provider<GetBattleRankingCompletedUseCase> getBattleRankingCompletedUseCaseProvider,
      Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider,
      Provider<GetBattleActionsUseCase> getBattleActionsUseCaseProvider,
      Provider<GetExposureFormulaUseCase> getExposureFormulaUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<PostBattlesActivateTurboUseCase> postBattlesActivateTurboUseCaseProvider,
      Provider<PostBattlesSwitchImageUseCase> postBattlesSwitchImageUseCaseProvider,
      Provider<PostBattlesFreezeMemberUseCase> postBattlesFreezeMemberUseCaseProvider,
      Provider<PostBattlesActivateShieldUseCase> postBattlesActivateShieldUseCaseProvider,
      Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider,
      Provider<DataPreferences> prefsProvider, Provider<VotingController> votingControllerProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.getBattlesStatusUseCaseProvider = getBattlesStatusUseCaseProvider;
    this.getJoinedBattleUseCaseProvider = getJoinedBattleUseCaseProvider;
    this.getBattleRankingUseCaseProvider = getBattleRankingUseCaseProvider;
    this.getBattleRankingCompletedUseCaseProvider = getBattleRankingCompletedUseCaseProvider;
    this.postResetMemberStatusUseCaseProvider = postResetMemberStatusUseCaseProvider;
    this.getBattleActionsUseCaseProvider = getBattleActionsUseCaseProvider;
    this.getExposureFormulaUseCaseProvider = getExposureFormulaUseCaseProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.postBattlesActivateTurboUseCaseProvider = postBattlesActivateTurboUseCaseProvider;
    this.postBattlesSwitchImageUseCaseProvider = postBattlesSwitchImageUseCaseProvider;
    this.postBattlesFreezeMemberUseCaseProvider = postBattlesFreezeMemberUseCaseProvider;
    this.postBattlesActivateShieldUseCaseProvider = postBattlesActivateShieldUseCaseProvider;
    this.postBattleMixpanelEventsUseCaseProvider = postBattleMixpanelEventsUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.votingControllerProvider = votingControllerProvider;
  }

  @Override
  public BattleRankingViewModelImpl get() {
    // Java evaluates arguments left to right, so the providers run in field order,
    // insertLogsUseCaseProvider first and votingControllerProvider last. If one throws, the ones
    // before it have already run and no view model is built. Every call creates a new
    // BattleRankingViewModelImpl and asks every provider again. Whether two view models share a
    // dependency therefore depends only on what each provider returns on repeated calls, not on
    // this factory.
    return newInstance(insertLogsUseCaseProvider.get(), getBattlesStatusUseCaseProvider.get(), getJoinedBattleUseCaseProvider.get(), getBattleRankingUseCaseProvider.get(), getBattleRankingCompletedUseCaseProvider.get(), postResetMemberStatusUseCaseProvider.get(), getBattleActionsUseCaseProvider.get(), getExposureFormulaUseCaseProvider.get(), coroutinesDispatcherProvider.get(), postBattlesActivateTurboUseCaseProvider.get(), postBattlesSwitchImageUseCaseProvider.get(), postBattlesFreezeMemberUseCaseProvider.get(), postBattlesActivateShieldUseCaseProvider.get(), postBattleMixpanelEventsUseCaseProvider.get(), prefsProvider.get(), votingControllerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. It returns a new factory on each call and
   * keeps no reference to earlier ones.
   */
  public static BattleRankingViewModelImpl_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<GetBattlesStatusUseCase> getBattlesStatusUseCaseProvider,
      Provider<GetJoinedBattleUseCase> getJoinedBattleUseCaseProvider,
      Provider<GetBattleRankingUseCase> getBattleRankingUseCaseProvider,
      Provider<GetBattleRankingCompletedUseCase> getBattleRankingCompletedUseCaseProvider,
      Provider<ResetMemberStatusUseCase> postResetMemberStatusUseCaseProvider,
      Provider<GetBattleActionsUseCase> getBattleActionsUseCaseProvider,
      Provider<GetExposureFormulaUseCase> getExposureFormulaUseCaseProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<PostBattlesActivateTurboUseCase> postBattlesActivateTurboUseCaseProvider,
      Provider<PostBattlesSwitchImageUseCase> postBattlesSwitchImageUseCaseProvider,
      Provider<PostBattlesFreezeMemberUseCase> postBattlesFreezeMemberUseCaseProvider,
      Provider<PostBattlesActivateShieldUseCase> postBattlesActivateShieldUseCaseProvider,
      Provider<BattleParamSaver> postBattleMixpanelEventsUseCaseProvider,
      Provider<DataPreferences> prefsProvider, Provider<VotingController> votingControllerProvider) {
    return new BattleRankingViewModelImpl_Factory(insertLogsUseCaseProvider, getBattlesStatusUseCaseProvider, getJoinedBattleUseCaseProvider, getBattleRankingUseCaseProvider, getBattleRankingCompletedUseCaseProvider, postResetMemberStatusUseCaseProvider, getBattleActionsUseCaseProvider, getExposureFormulaUseCaseProvider, coroutinesDispatcherProvider, postBattlesActivateTurboUseCaseProvider, postBattlesSwitchImageUseCaseProvider, postBattlesFreezeMemberUseCaseProvider, postBattlesActivateShieldUseCaseProvider, postBattleMixpanelEventsUseCaseProvider, prefsProvider, votingControllerProvider);
  }

  /**
   * Builds a view model from values that are already resolved, without touching any provider. The
   * arguments go to the BattleRankingViewModelImpl constructor in the same order they arrive here.
   */
  public static BattleRankingViewModelImpl newInstance(InsertLogsUseCase insertLogsUseCase,
      GetBattlesStatusUseCase getBattlesStatusUseCase, GetJoinedBattleUseCase getJoinedBattleUseCase,
      GetBattleRankingUseCase getBattleRankingUseCase,
      GetBattleRankingCompletedUseCase getBattleRankingCompletedUseCase,
      ResetMemberStatusUseCase postResetMemberStatusUseCase,
      GetBattleActionsUseCase getBattleActionsUseCase,
      GetExposureFormulaUseCase getExposureFormulaUseCase,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      PostBattlesActivateTurboUseCase postBattlesActivateTurboUseCase,
      PostBattlesSwitchImageUseCase postBattlesSwitchImageUseCase,
      PostBattlesFreezeMemberUseCase postBattlesFreezeMemberUseCase,
      PostBattlesActivateShieldUseCase postBattlesActivateShieldUseCase,
      BattleParamSaver postBattleMixpanelEventsUseCase, DataPreferences prefs,
      VotingController votingController) {
    return new BattleRankingViewModelImpl(insertLogsUseCase, getBattlesStatusUseCase, getJoinedBattleUseCase, getBattleRankingUseCase, getBattleRankingCompletedUseCase, postResetMemberStatusUseCase, getBattleActionsUseCase, getExposureFormulaUseCase, coroutinesDispatcherProvider, postBattlesActivateTurboUseCase, postBattlesSwitchImageUseCase, postBattlesFreezeMemberUseCase, postBattlesActivateShieldUseCase, postBattleMixpanelEventsUseCase, prefs, votingController);
  }
}
