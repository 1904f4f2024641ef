/*
 * Builds each screen's view model on demand, wiring it to repositories and data sources taken from
 * the singleton component. The constructor creates one SwitchingProvider per view model, each
 * tagged with an integer id, and getHiltViewModelMap publishes those providers under string keys.
 * When a caller invokes get() on a provider, the switch in SwitchingProvider.get() constructs the
 * matching view model together with a fresh graph of use cases, log helpers and dispatcher
 * providers, using the factory methods of this class. Repositories come from get() on the
 * singletonComponent's provider fields, while the saved-state handle given to the constructor is
 * passed only to FeedSubscriptionViewModelImpl. No view model is built until get() is called, so
 * creating the component and its map does no dependency work.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.welneria.app.HeaderViewModel;
import com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl;
import com.welneria.app.fragments.rStore.StoreTabViewModel;
import com.welneria.app.fragments.rStore.StoreViewModel;
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl;
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordViewModelImpl;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordViewModelImpl;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl;
import com.welneria.app.gsv2.ui.battles.ranking.VotingController;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomViewModelImpl;
import com.welneria.app.gsv2.ui.challenges.ChallengesViewModel;
import com.welneria.app.gsv2.ui.challenges.domain.BoostPhotoUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.FillChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetDiscoverChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetNewOnBoardingSuggestedChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetPracticeChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetTopPhotosUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.SubmitToChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.SwapImageUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.UnlockBoostUseCase;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesViewModel;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoViewModel;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsDataModel;
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl;
import com.welneria.app.gsv2.ui.learn.player.PlayerPageViewModelImpl;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl;
import com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl;
import com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl;
import com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel;
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginAfterOnBoardingUseCase;
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.SignUpUseCase;
import com.welneria.app.gsv2.ui.splash.SplashDeepLinkHandler;
import com.welneria.app.gsv2.ui.splash.SplashViewModelImpl;
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager;
import com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotoDataModel;
import com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel;
import com.welneria.app.mvp.billing.BillingViewModelImpl;

import app.billing.map.ObtainBillingRepositoryUseCase;
import app.achievements.usecases.GetCategoriesUseCase;
import app.achievements.usecases.GetAchievementsHistoryUseCase;
import app.achievements.usecases.GetAchievementsUseCase;
import app.achievements.usecases.GetCategoriesUseCase;
import app.auth.user.AccountDeletionChecker;
import app.auth.user.EmailVerificationChecker;
import app.auth.user.ForgotPasswordChecker;
import app.battles.usecases.GetBattlesStatusUseCase;
import app.battles.usecases.BattleParamSaver;
import app.battles.usecases.GetBattleActionsUseCase;
import app.battles.usecases.GetBattleRankingCompletedUseCase;
import app.battles.usecases.GetBattleRankingUseCase;
import app.battles.usecases.GetBattlesConfigUseCase;
import app.battles.usecases.GetBattlesDiscoverThemesUseCase;
import app.battles.usecases.GetBattlesVotingUseCase;
import app.battles.usecases.GetExposureFormulaUseCase;
import app.battles.usecases.GetJoinedBattleUseCase;
import app.battles.usecases.GetJoinedCompletedBattleUseCase;
import app.battles.usecases.GetMemberBatteriesUseCase;
import app.battles.usecases.GetWaitingRoomStatusUseCase;
import app.battles.usecases.PostBattlesActivateShieldUseCase;
import app.battles.usecases.PostBattlesActivateTurboUseCase;
import app.battles.usecases.PostBattle1v1VoteUseCase;
import app.battles.usecases.PostBattlesFreezeMemberUseCase;
import app.battles.usecases.PostBattlesSwitchImageUseCase;
import app.battles.usecases.PostBattlesUseCase;
import app.battles.usecases.PostJoinBattleThemeUseCase;
import app.battles.usecases.PostLeaveBattleThemeUseCase;
import app.battles.usecases.ResetMemberStatusUseCase;
import app.block.usecase.GetBlockMemberUseCase;
import app.block.usecase.GetBlockMembersUseCase;
import app.block.usecase.RemoveBlockMemberUseCase;
import app.block.usecase.RemoveBlockMembersUseCase;
import app.board.domain.usecase.BoardDataSource;
import app.board.domain.usecase.BoardInteractor;
import app.board.domain.usecase.BoardRepositoryHolder;
import app.board.domain.usecase.GetLeaguesLevelDocsUseCase;
import app.board.domain.usecase.GetMembersLeagueDataUseCase;
import app.learn.repository.LearnRepositoryImpl;
import lib.core.domain.features.learn.usecases.GetPlaylistUseCase;
import lib.core.domain.features.learn.usecases.AddViewUseCase;
import app.achievements.usecases.GetChallengesUseCase;
import app.logs.usecases.InsertLogsUseCase;
import app.logs.usecases.LogsInteractor;
import app.logs.usecases.PostLogsUseCase;
import app.onboarding.usecase.FinishOnBoardingChallengeUseCase;
import app.onboarding.usecase.FinishOnBoardingUseCase;
import app.onboarding.usecase.GetOnBoardingAbTestUseCase;
import app.onboarding.usecase.SetOnBoardingPhotoSourceUseCase;
import report.di.ReportMemberInteractor;
import report.di.ReportMemberViewModel2;
import app.teams.store.TeamsRepositoryHolder;
import app.teams.store.TeamsSelectionStore;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the view model bindings for one SavedStateHandle. Each supported view model has a Provider
 * field, and getHiltViewModelMap exposes them by fully qualified class name. Callers resolve a
 * view model by name through that map, so a class that is renamed or moved needs its map key
 * changed as well.
 */
public final class ViewModelCImpl extends ViewModelSubcomponent2 {
  /**
   * Field initializers run before the constructor body, so this reference is already set when the
   * constructor hands it to every SwitchingProvider; the static factory methods take it as a
   * parameter so that SwitchingProvider can call them through the reference it stores.
   */
  public final ViewModelCImpl viewModelCImpl = this;

  /**
   * Source of every repository and data source the factories read; the constructor also passes
   * this same object to each SwitchingProvider, so reading it through the provider's own field or
   * through viewModelCImpl.singletonComponent reaches one object.
   */
  public final AppComponent2 singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * One handle per component instance, read only by case 15 of SwitchingProvider.get(); every
   * FeedSubscriptionViewModelImpl built from this component therefore receives this same handle.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each Provider field below is assigned once in the constructor and never reassigned; because
   * SwitchingProvider keeps no cache, every get() on one of them constructs a new view model and a
   * new graph of use cases beneath it.
   */
  public Provider<AchievContainerPagerViewModelImpl> achievContainerPagerViewModel;

  public Provider<AnonymousDiscoverChallengesViewModelImpl> anonymousDiscoverChallengesViewModel;

  public Provider<AnonymousJoinedChallengesViewModelImpl> anonymousJoinedChallengesViewModel;

  /**
   * Backs the largest graph in the switch: one get() builds sixteen constructor arguments,
   * including fifteen separate InsertLogsUseCase objects.
   */
  public Provider<BattleRankingViewModelImpl> battleRankingViewModel;

  public Provider<BattleWaitingRoomViewModelImpl> battleWaitingRoomViewModel;

  public Provider<BattlesContainerViewModelImpl> battlesContainerViewModel;

  public Provider<BattlesDiscoverViewModelImpl> battlesDiscoverViewModel;

  public Provider<BattlesFtueViewModelImpl> battlesFtueViewModel;

  public Provider<BattlesJoinedViewModelImpl> battlesJoinedViewModel;

  /**
   * Its get() reads the billing repository through a new ObtainBillingRepositoryUseCase, alongside
   * the achievements source, analytics and legacy preferences.
   */
  public Provider<BillingViewModelImpl> billingViewModel;

  public Provider<BlockMemberViewModelImpl> blockMemberViewModel;

  public Provider<CategoriesViewModelImpl> categoriesViewModel;

  public Provider<ChallengesAchievViewModelImpl> challengesAchievViewModel;

  public Provider<ChallengesViewModel> challengesViewModel;

  /**
   * Unlike the anonymous discover variant above, the view model behind this provider receives no
   * log helper.
   */
  public Provider<DiscoverChallengesViewModel> discoverChallengesViewModel;

  public Provider<FeedSubscriptionViewModelImpl> feedSubscriptionViewModel;

  public Provider<FirstJoinChallengeViewModel> firstJoinChallengeViewModel;

  public Provider<ForgotPasswordViewModelImpl> forgotPasswordViewModel;

  public Provider<GoalsViewModelImpl> goalsViewModel;

  public Provider<HeaderViewModel> headerViewModel;

  public Provider<IndvBoardViewModel> indvBoardViewModel;

  public Provider<IndvEventsViewModelImpl> indvEventsViewModel;

  public Provider<IndvLeagueViewModel> indvLeagueViewModel;

  public Provider<JoinedChallengesViewModel> joinedChallengesViewModel;

  /**
   * The view model behind this provider takes no constructor arguments, so its get() reads nothing
   * from singletonComponent.
   */
  public Provider<LeaguesContentCardViewModelImpl> leaguesContentCardViewModel;

  public Provider<NewStoreViewModelImpl> newStoreViewModel;

  public Provider<PlayerPageViewModelImpl> playerPageViewModel;

  public Provider<RandomPhotoViewModel> randomPhotoViewModel;

  public Provider<RankingsViewModel> rankingsViewModel;

  /**
   * The provider behind this field builds two report objects over one repository;
   * ReportMemberViewModel2 is only a constructor argument and has no key in getHiltViewModelMap.
   */
  public Provider<ReportMemberViewModelImpl> reportMemberViewModel;

  public Provider<ReportProblemViewModelImpl> reportProblemViewModel;

  public Provider<ResetPasswordViewModelImpl> resetPasswordViewModel;

  /**
   * Builds the view model with the widest set of singleton reads: user, configuration, goals,
   * prompt notification, onboarding and analytics sources.
   */
  public Provider<SplashViewModelImpl> splashViewModel;

  public Provider<StoreContainerViewModel> storeContainerViewModel;

  public Provider<StoreTabViewModel> storeTabViewModel;

  public Provider<StoreViewModel> storeViewModel;

  /**
   * Its view model gets an UploadPhotoDataModel over uploadPhotosRepository, the same repository
   * that SubmitPhotosManager wraps for FirstJoinChallengeViewModel.
   */
  public Provider<UploadPhotosViewModel> uploadPhotosViewModel;

  public Provider<VideosViewModelImpl> videosViewModel;

  /**
   * Only stores references and allocates the 38 SwitchingProvider objects; no get() on any
   * repository provider runs here, so building this component cannot fail because of a missing or
   * failing dependency, which only surfaces on the first get() of a view model that needs it.
   */
  public ViewModelCImpl(
      AppComponent2 singletonComponent, ActivityRetainedComponent activityRetainedComponent,
      SavedStateHandle savedStateHandleParam, EmptyHolder emptyHolderParam) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    // The view models read this handle only later, inside SwitchingProvider.get(), so it is in
    // place before any of them is built; the providers created next merely keep a reference to
    // this component.
    this.savedStateHandle = savedStateHandleParam;
    // Ids 0 to 37 follow the alphabetical order of the view model names. The id given here must
    // match the case of the same name in SwitchingProvider.get(), and the map size of 38 in
    // getHiltViewModelMap must stay equal to the number of these lines.
    this.achievContainerPagerViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 0);
    this.anonymousDiscoverChallengesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 1);
    this.anonymousJoinedChallengesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 2);
    // Id 3 selects the case that builds BattleRankingViewModelImpl with its VotingController.
    this.battleRankingViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 3);
    this.battleWaitingRoomViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 4);
    this.battlesContainerViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 5);
    this.battlesDiscoverViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 6);
    this.battlesFtueViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 7);
    this.battlesJoinedViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 8);
    // Id 9 is the only view model from the billing package; its map key uses that package path,
    // not the gsv2 one.
    this.billingViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 9);
    this.blockMemberViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 10);
    this.categoriesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 11);
    this.challengesAchievViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 12);
    this.challengesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 13);
    this.discoverChallengesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 14);
    this.feedSubscriptionViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 15);
    this.firstJoinChallengeViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 16);
    this.forgotPasswordViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 17);
    this.goalsViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 18);
    // Id 19 is HeaderViewModel, whose key is the shortest in the map because the class sits
    // directly in the app package.
    this.headerViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 19);
    this.indvBoardViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 20);
    this.indvEventsViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 21);
    this.indvLeagueViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 22);
    this.joinedChallengesViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 23);
    // Id 24 needs no dependencies, so its case constructs the view model with no arguments.
    this.leaguesContentCardViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 24);
    this.newStoreViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 25);
    this.playerPageViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 26);
    this.randomPhotoViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 27);
    this.rankingsViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 28);
    this.reportMemberViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 29);
    // Id 30 builds two InsertLogsUseCase objects, one wrapped in LogsInteractor and one passed
    // directly.
    this.reportProblemViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 30);
    this.resetPasswordViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 31);
    this.splashViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 32);
    this.storeContainerViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 33);
    this.storeTabViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 34);
    this.storeViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 35);
    this.uploadPhotosViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 36);
    // Id 37 is the highest id; the default branch of SwitchingProvider.get() rejects anything
    // above it, so a new view model needs id 38, a new case and a new map entry.
    this.videosViewModel = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 37);

  }

  /**
   * Builds a new use case on each call from challengesRepository and onBoardingRemoteDataSource;
   * it is called directly for JoinedChallengesViewModel and again inside
   * createGetActiveChallengesUseCase, so that view model ends up holding two separate instances.
   */
  public final GetNewOnBoardingSuggestedChallengeUseCase createNewOnBoardingSuggestedChallengeUseCase(
      ) {
    // Argument order is challenges repository first, onboarding source second; swapping them only
    // compiles if the constructor accepts both types in either position, so keep the order when
    // editing.
    return new GetNewOnBoardingSuggestedChallengeUseCase(singletonComponent.challengesRepository.get(), singletonComponent.onBoardingRemoteDataSource.get());
  }

  /**
   * Despite the name, this returns a new InsertLogsUseCase backed by logsRepository, and it does
   * so on every call. A view model whose graph calls this several times holds several distinct
   * InsertLogsUseCase objects. For example, BattleRankingViewModelImpl gets one directly, one
   * inside GetBattlesStatusUseCase, one inside each battle use case, and two inside VotingController.
   */
  public final InsertLogsUseCase createRemoteConfigHelper(
      ) {
    return new InsertLogsUseCase(singletonComponent.logsRepository.get());
  }

  /**
   * Static and taking the component explicitly, so SwitchingProvider can call it through its
   * stored reference. Each call builds a new GetBattlesStatusUseCase with its own InsertLogsUseCase.
   */
  public static GetBattlesStatusUseCase createBattleHelper(ViewModelCImpl viewModelCImpl) {
    // The log helper is the first constructor argument and battlesRepository the second, the same
    // order every battle use case in the switch follows.
    return new GetBattlesStatusUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get());
  }

  /**
   * Returns a new SwapImageUseCase per call over the user, challenges and goals sources; used by
   * BattlesJoinedViewModelImpl and JoinedChallengesViewModel, which therefore never share an
   * instance.
   */
  public static SwapImageUseCase createSwapImageUseCase(ViewModelCImpl viewModelCImpl) {
    return new SwapImageUseCase(viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.goalsDataSource.get());
  }

  /**
   * Same three sources, in the same order, as createSwapImageUseCase; each call yields a distinct
   * FillChallengeUseCase for cases 8 and 23.
   */
  public static FillChallengeUseCase createFillChallengeUseCase(ViewModelCImpl viewModelCImpl) {
    return new FillChallengeUseCase(viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.goalsDataSource.get());
  }

  /**
   * Unlike the swap and fill factories, this passes challengesRepository before userRepository;
   * keep that order when the BoostPhotoUseCase constructor is touched.
   */
  public static BoostPhotoUseCase createBoostPhotoUseCase(ViewModelCImpl viewModelCImpl) {
    return new BoostPhotoUseCase(viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.singletonComponent.goalsDataSource.get());
  }

  /**
   * Adds a fresh CoroutinesDispatcherProvider as a fourth argument, so FirstJoinChallengeViewModel
   * and JoinedChallengesViewModel each get their own dispatcher provider inside this use case on
   * top of the one passed to them directly.
   */
  public static SubmitToChallengeUseCase createSubmitToChallengeUseCase(ViewModelCImpl viewModelCImpl) {
    return new SubmitToChallengeUseCase(viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.goalsDataSource.get(), new CoroutinesDispatcherProvider());
  }

  /**
   * Nests createNewOnBoardingSuggestedChallengeUseCase, so one call here builds two use case
   * objects; used by GoalsViewModelImpl and JoinedChallengesViewModel.
   */
  public static GetActiveChallengesUseCase createGetActiveChallengesUseCase(ViewModelCImpl viewModelCImpl) {
    return new GetActiveChallengesUseCase(viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.createNewOnBoardingSuggestedChallengeUseCase(), viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get());
  }

  /**
   * Builds a new ImmutableMap on every call, but its values are the same Provider fields, so two
   * maps from one component hand out the same providers. A lookup by the key for
   * BattleRankingViewModelImpl returns battleRankingViewModel, whose get() runs case 3.
   */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The raw Provider casts are needed because a Provider of a concrete view model is not a
    // Provider<ViewModel> under Java generics; the expected size 38 is only a capacity hint,
    // entries iterate in the order added, and build() throws IllegalArgumentException if two puts
    // use the same key.
    return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(38).put("com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl", ((Provider) achievContainerPagerViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl", ((Provider) anonymousDiscoverChallengesViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl", ((Provider) anonymousJoinedChallengesViewModel)).put("com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl", ((Provider) battleRankingViewModel)).put("com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomViewModelImpl", ((Provider) battleWaitingRoomViewModel)).put("com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl", ((Provider) battlesContainerViewModel)).put("com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl", ((Provider) battlesDiscoverViewModel)).put("com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl", ((Provider) battlesFtueViewModel)).put("com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl", ((Provider) battlesJoinedViewModel)).put("com.welneria.app.mvp.billing.BillingViewModelImpl", ((Provider) billingViewModel)).put("com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl", ((Provider) blockMemberViewModel)).put("com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl", ((Provider) categoriesViewModel)).put("com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl", ((Provider) challengesAchievViewModel)).put("com.welneria.app.gsv2.ui.challenges.ChallengesViewModel", ((Provider) challengesViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesViewModel", ((Provider) discoverChallengesViewModel)).put("com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl", ((Provider) feedSubscriptionViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel", ((Provider) firstJoinChallengeViewModel)).put("com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordViewModelImpl", ((Provider) forgotPasswordViewModel)).put("com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl", ((Provider) goalsViewModel)).put("com.welneria.app.HeaderViewModel", ((Provider) headerViewModel)).put("com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel", ((Provider) indvBoardViewModel)).put("com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl", ((Provider) indvEventsViewModel)).put("com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel", ((Provider) indvLeagueViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel", ((Provider) joinedChallengesViewModel)).put("com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl", ((Provider) leaguesContentCardViewModel)).put("com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl", ((Provider) newStoreViewModel)).put("com.welneria.app.gsv2.ui.learn.player.PlayerPageViewModelImpl", ((Provider) playerPageViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoViewModel", ((Provider) randomPhotoViewModel)).put("com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel", ((Provider) rankingsViewModel)).put("com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl", ((Provider) reportMemberViewModel)).put("com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl", ((Provider) reportProblemViewModel)).put("com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordViewModelImpl", ((Provider) resetPasswordViewModel)).put("com.welneria.app.gsv2.ui.splash.SplashViewModelImpl", ((Provider) splashViewModel)).put("com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel", ((Provider) storeContainerViewModel)).put("com.welneria.app.fragments.rStore.StoreTabViewModel", ((Provider) storeTabViewModel)).put("com.welneria.app.fragments.rStore.StoreViewModel", ((Provider) storeViewModel)).put("com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel", ((Provider) uploadPhotosViewModel)).put("com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl", ((Provider) videosViewModel)).build();
  }

  /**
   * One Provider class serves all 38 view models by dispatching on id, so adding a view model
   * means adding a case rather than a class; it holds no cached instance, and each get()
   * constructs a complete new object graph.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Same object as viewModelCImpl.singletonComponent; the cases read some dependencies through
     * this field and others through viewModelCImpl, and either path reaches the same providers.
     */
    public final AppComponent2 singletonComponent;

    /**
     * Gives the cases access to the factory methods and to savedStateHandle of the component that
     * created this provider.
     */
    public final ViewModelCImpl viewModelCImpl;

    /**
     * Fixed at construction and never changed; it alone decides which case get() runs, and a value
     * outside 0 to 37 reaches the default branch.
     */
    public final int id;

    /**
     * Stores only what get() needs; no dependency is read until get() runs.
     */
    public SwitchingProvider(AppComponent2 singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ViewModelCImpl viewModelCImpl, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    /**
     * The (T) casts are unchecked; correctness rests on each id matching the type of the field it
     * was assigned to, and a mismatch surfaces as a ClassCastException where the caller uses the
     * result as the concrete type, not inside this method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case returns immediately, so there is no fall-through between cases even though they
      // carry no break.
      switch (id) {
        case 0: // com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl
        // The only dependency is a fresh InsertLogsUseCase.
        return (T) new AchievContainerPagerViewModelImpl(viewModelCImpl.createRemoteConfigHelper());

        case 1: // com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl
        // onBoardingRemoteDataSource is read twice, once for the view model and once for
        // SetOnBoardingPhotoSourceUseCase; both reads go to the same provider of the same
        // singleton component.
        return (T) new AnonymousDiscoverChallengesViewModelImpl(singletonComponent.challengesRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), new SetOnBoardingPhotoSourceUseCase(viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get()), viewModelCImpl.createRemoteConfigHelper());

        case 2: // com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl
        // Two InsertLogsUseCase objects are built, one inside FinishOnBoardingUseCase and one
        // passed directly, plus a new dispatcher provider as the last argument.
        return (T) new AnonymousJoinedChallengesViewModelImpl(singletonComponent.challengesRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), new GetPracticeChallengesUseCase(viewModelCImpl.singletonComponent.challengesRepository.get()), new FinishOnBoardingUseCase(viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get(), viewModelCImpl.createRemoteConfigHelper()), viewModelCImpl.createRemoteConfigHelper(), new CoroutinesDispatcherProvider());

        // Counting log helpers: one direct, one in createBattleHelper, one in each of eleven
        // battle use cases and BattleParamSaver, and two in VotingController's use cases, for
        // fifteen in total.
        case 3: // com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl
        // Sixteen positional arguments; the dispatcher provider is ninth, prefs fifteenth and
        // VotingController last, while legacyPrefs goes only into VotingController. Reordering the
        // constructor means matching these positions exactly.
        return (T) new BattleRankingViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), ViewModelCImpl.createBattleHelper(viewModelCImpl), new GetJoinedBattleUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new GetBattleRankingUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get(), viewModelCImpl.singletonComponent.userRepository.get()), new GetBattleRankingCompletedUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get(), viewModelCImpl.singletonComponent.userRepository.get()), new ResetMemberStatusUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new GetBattleActionsUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new GetExposureFormulaUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new CoroutinesDispatcherProvider(), new PostBattlesActivateTurboUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostBattlesSwitchImageUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostBattlesFreezeMemberUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostBattlesActivateShieldUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new BattleParamSaver(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), singletonComponent.prefs.get(), new VotingController(new GetBattlesVotingUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostBattle1v1VoteUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), viewModelCImpl.singletonComponent.legacyPrefs.get()));

        // Builds four InsertLogsUseCase objects: one direct, one inside the status use case, and
        // one each inside the waiting-room and leave-theme use cases.
        case 4: // com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomViewModelImpl
        // Uses the same GetBattlesStatusUseCase factory as the other battle screens, with waiting-room and
        // leave-theme use cases added.
        return (T) new BattleWaitingRoomViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), ViewModelCImpl.createBattleHelper(viewModelCImpl), new GetWaitingRoomStatusUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostLeaveBattleThemeUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()));

        case 5: // com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl
        // BattleParamSaver here is a new object, separate from the one BattleRankingViewModelImpl
        // receives, so nothing held inside it passes between those two screens; five log helpers
        // are built.
        return (T) new BattlesContainerViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), ViewModelCImpl.createBattleHelper(viewModelCImpl), singletonComponent.userRepository.get(), singletonComponent.prefs.get(), new BattleParamSaver(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostBattlesUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new GetBattlesConfigUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), singletonComponent.battleSoundManager.get());

        case 6: // com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl
        // Five log helpers are built: one direct, one in the status use case and one in each of
        // the themes, batteries and join-theme use cases.
        return (T) new BattlesDiscoverViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), ViewModelCImpl.createBattleHelper(viewModelCImpl), new GetBattlesDiscoverThemesUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new GetMemberBatteriesUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new PostJoinBattleThemeUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new CoroutinesDispatcherProvider());

        case 7: // com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl
        // Needs only preferences and a log helper, with no battle repository access.
        return (T) new BattlesFtueViewModelImpl(singletonComponent.prefs.get(), viewModelCImpl.createRemoteConfigHelper());

        case 8: // com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl
        // Combines battle use cases, each with its own log helper, and challenge use cases from
        // the static factories, which take none; the view model therefore reaches both
        // battlesRepository and challengesRepository.
        return (T) new BattlesJoinedViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), ViewModelCImpl.createBattleHelper(viewModelCImpl), new GetJoinedBattleUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), ViewModelCImpl.createSwapImageUseCase(viewModelCImpl), ViewModelCImpl.createFillChallengeUseCase(viewModelCImpl), ViewModelCImpl.createBoostPhotoUseCase(viewModelCImpl), new GetJoinedCompletedBattleUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()), new ResetMemberStatusUseCase(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.singletonComponent.battlesRepository.get()));

        case 9: // com.welneria.app.mvp.billing.BillingViewModelImpl
        // The billing repository is reached only through a new ObtainBillingRepositoryUseCase,
        // never passed directly.
        return (T) new BillingViewModelImpl(singletonComponent.achievementsSource.get(), singletonComponent.mixpanelAnalytics.get(), singletonComponent.legacyPrefs.get(), new ObtainBillingRepositoryUseCase(viewModelCImpl.singletonComponent.billingRepository.get()), viewModelCImpl.createRemoteConfigHelper());

        case 10: // com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl
        // blockMemberRemote.get() is called once for each of the four block use cases.
        return (T) new BlockMemberViewModelImpl(new GetBlockMemberUseCase(viewModelCImpl.singletonComponent.blockMemberRemote.get()), new RemoveBlockMembersUseCase(viewModelCImpl.singletonComponent.blockMemberRemote.get()), new GetBlockMembersUseCase(viewModelCImpl.singletonComponent.blockMemberRemote.get()), new RemoveBlockMemberUseCase(viewModelCImpl.singletonComponent.blockMemberRemote.get()), viewModelCImpl.createRemoteConfigHelper());

        case 11: // com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl
        // GetAchievementsUseCase and GetChallengesUseCase both read achievementsRepository, so
        // both reach the same repository provider.
        return (T) new CategoriesViewModelImpl(new GetAchievementsUseCase(viewModelCImpl.singletonComponent.achievementsRepository.get()), singletonComponent.mixpanelAnalytics.get(), new GetChallengesUseCase(viewModelCImpl.singletonComponent.achievementsRepository.get()), viewModelCImpl.createRemoteConfigHelper());

        case 12: // com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl
        // Achievement history reads the same achievementsRepository as case 11.
        return (T) new ChallengesAchievViewModelImpl(new GetAchievementsHistoryUseCase(viewModelCImpl.singletonComponent.achievementsRepository.get()), viewModelCImpl.createRemoteConfigHelper());

        case 13: // com.welneria.app.gsv2.ui.challenges.ChallengesViewModel
        // GoalsDataModel is built from the static AppComponent2.goalsRepository call rather than a
        // provider field, and a new GoalsDataModel is made per view model, so this screen and
        // GoalsViewModelImpl never share one.
        return (T) new ChallengesViewModel(singletonComponent.userRepository.get(), singletonComponent.challengesRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), new CoroutinesDispatcherProvider(), new GoalsDataModel(AppComponent2.goalsRepository(viewModelCImpl.singletonComponent)), new LoginAfterOnBoardingUseCase(viewModelCImpl.singletonComponent.userRepository.get()));

        case 14: // com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesViewModel
        // GetDiscoverChallengesUseCase receives the same two sources that the view model also
        // receives directly.
        return (T) new DiscoverChallengesViewModel(singletonComponent.challengesRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), new GetDiscoverChallengesUseCase(viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get()), new CoroutinesDispatcherProvider());

        case 15: // com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl
        // The only case that reads savedStateHandle; any saved state this view model restores
        // comes from the handle given to the component's constructor.
        return (T) new FeedSubscriptionViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), viewModelCImpl.savedStateHandle);

        case 16: // com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel
        // Three separate dispatcher providers result: one inside the submit use case, one inside
        // SubmitPhotosManager and one passed last.
        return (T) new FirstJoinChallengeViewModel(singletonComponent.challengesRepository.get(), singletonComponent.userRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), ViewModelCImpl.createSubmitToChallengeUseCase(viewModelCImpl), new SubmitPhotosManager(viewModelCImpl.singletonComponent.uploadPhotosRepository.get(), new CoroutinesDispatcherProvider()), singletonComponent.mixpanelAnalytics.get(), new CoroutinesDispatcherProvider());

        case 17: // com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordViewModelImpl
        // Receives an AccountDeletionChecker over userRepository plus a log helper.
        return (T) new ForgotPasswordViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), new AccountDeletionChecker(viewModelCImpl.singletonComponent.userRepository.get()));

        case 18: // com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl
        // The active-challenges use case brings its nested suggested-challenge use case, so this
        // view model indirectly holds two challenge use cases built on each get().
        return (T) new GoalsViewModelImpl(new GoalsDataModel(AppComponent2.goalsRepository(viewModelCImpl.singletonComponent)), ViewModelCImpl.createGetActiveChallengesUseCase(viewModelCImpl), singletonComponent.onBoardingRemoteDataSource.get(), viewModelCImpl.createRemoteConfigHelper());

        case 19: // com.welneria.app.HeaderViewModel
        // Reads user, analytics and onboarding sources directly, with no use case layer and no log
        // helper.
        return (T) new HeaderViewModel(singletonComponent.userRepository.get(), singletonComponent.mixpanelAnalytics.get(), singletonComponent.onBoardingRemoteDataSource.get(), new CoroutinesDispatcherProvider());

        case 20: // com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel
        // Only analytics and a log helper; the board data itself is loaded by other view models.
        return (T) new IndvBoardViewModel(singletonComponent.mixpanelAnalytics.get(), viewModelCImpl.createRemoteConfigHelper());

        case 21: // com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl
        {
          // Reads the companion object, which initializes the class before construction
          Object companion = IndvEventsViewModelImpl.Companion;
          // BoardInteractor, BoardDataSource and BoardRepositoryHolder are each built from a
          // separate boardRepository.get() call.
          return (T) new IndvEventsViewModelImpl(new BoardInteractor(viewModelCImpl.singletonComponent.boardRepository.get()), new BoardDataSource(viewModelCImpl.singletonComponent.boardRepository.get()), new BoardRepositoryHolder(viewModelCImpl.singletonComponent.boardRepository.get()), viewModelCImpl.createRemoteConfigHelper());
        }

        case 22: // com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel
        // GetMembersLeagueDataUseCase needs both the board and user repositories, while
        // GetLeaguesLevelDocsUseCase needs only the board repository.
        return (T) new IndvLeagueViewModel(new GetMembersLeagueDataUseCase(viewModelCImpl.singletonComponent.boardRepository.get(), viewModelCImpl.singletonComponent.userRepository.get()), new GetLeaguesLevelDocsUseCase(viewModelCImpl.singletonComponent.boardRepository.get()), singletonComponent.mixpanelAnalytics.get(), viewModelCImpl.createRemoteConfigHelper());

        case 23: // com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel
        // Fourteen arguments, starting with the application context from
        // ApplicationContextModule_ProvideContextFactory;
        // createNewOnBoardingSuggestedChallengeUseCase runs twice here, once directly and once
        // inside the active-challenges use case.
        return (T) new JoinedChallengesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.challengesRepository.get(), singletonComponent.shareRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), singletonComponent.goalsDataSource.get(), ViewModelCImpl.createGetActiveChallengesUseCase(viewModelCImpl), ViewModelCImpl.createSwapImageUseCase(viewModelCImpl), ViewModelCImpl.createFillChallengeUseCase(viewModelCImpl), ViewModelCImpl.createSubmitToChallengeUseCase(viewModelCImpl), viewModelCImpl.createNewOnBoardingSuggestedChallengeUseCase(), new UnlockBoostUseCase(viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.goalsDataSource.get()), ViewModelCImpl.createBoostPhotoUseCase(viewModelCImpl), new GetCategoriesUseCase(viewModelCImpl.singletonComponent.achievementsRepository.get()), new CoroutinesDispatcherProvider());

        case 24: // com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl
        // No arguments, so nothing from singletonComponent is read for this view model.
        return (T) new LeaguesContentCardViewModelImpl();

        case 25: // com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl
        // Like JoinedChallengesViewModel, it receives the application context rather than an
        // activity context.
        return (T) new NewStoreViewModelImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.mixpanelAnalytics.get(), singletonComponent.userRepository.get(), viewModelCImpl.createRemoteConfigHelper());

        case 26: // com.welneria.app.gsv2.ui.learn.player.PlayerPageViewModelImpl
        // A log helper and prefs are the only dependencies.
        return (T) new PlayerPageViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), singletonComponent.prefs.get());

        case 27: // com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoViewModel
        // Gets challengesRepository and a dispatcher provider, with no log helper.
        return (T) new RandomPhotoViewModel(singletonComponent.challengesRepository.get(), new CoroutinesDispatcherProvider());

        case 28: // com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel
        // onBoardingRemoteDataSource is read three times, once directly and once inside each of
        // two use cases; two log helpers are built, one direct and one inside
        // FinishOnBoardingChallengeUseCase.
        return (T) new RankingsViewModel(new CoroutinesDispatcherProvider(), singletonComponent.onBoardingRemoteDataSource.get(), viewModelCImpl.createRemoteConfigHelper(), new GetTopPhotosUseCase(viewModelCImpl.singletonComponent.challengesRepository.get(), viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get()), new FinishOnBoardingChallengeUseCase(viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get(), viewModelCImpl.createRemoteConfigHelper()));

        case 29: // com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl
        // Both report objects wrap reportMemberRepository, each through its own get() call.
        return (T) new ReportMemberViewModelImpl(new ReportMemberInteractor(viewModelCImpl.singletonComponent.reportMemberRepository.get()), new ReportMemberViewModel2(viewModelCImpl.singletonComponent.reportMemberRepository.get()), viewModelCImpl.createRemoteConfigHelper());

        case 30: // com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl
        // LogsInteractor pairs an InsertLogsUseCase with a PostLogsUseCase over logsRepository,
        // and a second InsertLogsUseCase is passed as the last argument.
        return (T) new ReportProblemViewModelImpl(new LogsInteractor(viewModelCImpl.createRemoteConfigHelper(), new PostLogsUseCase(viewModelCImpl.singletonComponent.logsRepository.get())), viewModelCImpl.createRemoteConfigHelper());

        case 31: // com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordViewModelImpl
        // Receives an EmailVerificationChecker over userRepository plus a log helper.
        return (T) new ResetPasswordViewModelImpl(viewModelCImpl.createRemoteConfigHelper(), new EmailVerificationChecker(viewModelCImpl.singletonComponent.userRepository.get()));

        case 32: // com.welneria.app.gsv2.ui.splash.SplashViewModelImpl
        // Nine arguments with no direct log helper; the two log helpers sit inside SignUpUseCase
        // and GetOnBoardingAbTestUseCase, and the deep-link handler wraps a ForgotPasswordChecker
        // over userRepository.
        return (T) new SplashViewModelImpl(new SignUpUseCase(viewModelCImpl.singletonComponent.userRepository.get(), viewModelCImpl.createRemoteConfigHelper()), singletonComponent.userRepository.get(), singletonComponent.configurationRepository.get(), singletonComponent.goalsDataSource.get(), singletonComponent.promptNotificationRepository.get(), singletonComponent.onBoardingRemoteDataSource.get(), singletonComponent.mixpanelAnalytics.get(), new GetOnBoardingAbTestUseCase(viewModelCImpl.singletonComponent.onBoardingRemoteDataSource.get(), viewModelCImpl.singletonComponent.prefsDataSource.get(), viewModelCImpl.createRemoteConfigHelper()), new SplashDeepLinkHandler(new ForgotPasswordChecker(viewModelCImpl.singletonComponent.userRepository.get())));

        case 33: // com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel
        // Reads only the configuration repository.
        return (T) new StoreContainerViewModel(singletonComponent.configurationRepository.get());

        case 34: // com.welneria.app.fragments.rStore.StoreTabViewModel
        // Has no log helper, whereas StoreViewModel in the next case takes the same two sources
        // plus one.
        return (T) new StoreTabViewModel(singletonComponent.mixpanelAnalytics.get(), singletonComponent.userRepository.get());

        case 35: // com.welneria.app.fragments.rStore.StoreViewModel
        // Same analytics and user sources as StoreTabViewModel, with a log helper added as the
        // third argument.
        return (T) new StoreViewModel(singletonComponent.mixpanelAnalytics.get(), singletonComponent.userRepository.get(), viewModelCImpl.createRemoteConfigHelper());

        case 36: // com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel
        // UploadPhotoDataModel wraps uploadPhotosRepository, the repository that
        // SubmitPhotosManager also uses in case 16.
        return (T) new UploadPhotosViewModel(new UploadPhotoDataModel(viewModelCImpl.singletonComponent.uploadPhotosRepository.get()), singletonComponent.mixpanelAnalytics.get(), singletonComponent.onBoardingRemoteDataSource.get());

        // Argument order is prefs, playlist use case, add-view use case, analytics and log helper.
        case 37: // com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl
        // GetPlaylistUseCase and AddViewUseCase each get their own new
        // LearnRepositoryImpl. Any state held inside LearnRepositoryImpl is therefore not shared
        // between them.
        return (T) new VideosViewModelImpl(singletonComponent.prefs.get(), new GetPlaylistUseCase(new LearnRepositoryImpl(viewModelCImpl.singletonComponent.learnRepository.get())), new AddViewUseCase(new LearnRepositoryImpl(viewModelCImpl.singletonComponent.learnRepository.get())), singletonComponent.mixpanelAnalytics.get(), viewModelCImpl.createRemoteConfigHelper());

        // Reached only when a SwitchingProvider carries an id without a case; since the
        // constructor creates providers without checking ids, such a gap shows up at the first
        // get(), not when the component is built.
        default: throw new AssertionError(id);
      }
    }
  }
}
