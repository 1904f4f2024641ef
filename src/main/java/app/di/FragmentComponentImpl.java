package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import app.injection.BaseTopFragment2;
import app.battles.usecases.BattleParamSaver;
import app.battles.usecases.GetBattleRankingUseCase;
import app.battles.usecases.GetJoinedBattleUseCase;
import app.auth.user.EmailVerificationChecker;
import app.board.mapper.NotificationsFragment;
import app.challenges.ChallengesPresenter;
import app.challenges.details.ChallengeDetailsPresenter;
import app.challenges.top.listeners.TopPresenter;
import app.onboarding.usecase.OnBoardingConnectUseCase;
import app.store.tab.StoreFragment;
import app.store.tab.StoreTabFragment;
import app.util.FragmentHelper;

import com.welneria.app.fragments.more.report_a_problem.ReportProblemFragment;
import com.welneria.app.fragments.profile.MyPhotosGridFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.gsv2.data.hilt.UtilityModule;
import com.welneria.app.gsv2.data.hilt.UtilityModule_ProvideCoroutineDispatcherProviderFactory;
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesFragment;
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievFragment;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.login.LoginErrorDialog;
import com.welneria.app.gsv2.ui.auth.login.LoginErrorDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.signup.EmailSignUpDialog;
import com.welneria.app.gsv2.ui.auth.signup.EmailSignUpDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog_MembersInjector;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedFragment;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedFragment_MembersInjector;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment_MembersInjector;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.BoostLockedDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.BoostLockedDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FirstChallengeEndedDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FirstChallengeEndedDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.JoinedChallengeFilterDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.JoinedChallengeFilterDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.PracticeVotingDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.PracticeVotingDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToSwapDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToSwapDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog;
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeFragment;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoFragment;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsFragment;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardContainerFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs.LeaguesContentCardDialog;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets.GoalsBottomSheet;
import com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets.GoalsBottomSheet_MembersInjector;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments.BlockedMembersFragment;
import com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs.IssueMemberProfileBottomSheet;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs.ReportMemberProfileBottomSheet;
import com.welneria.app.gsv2.ui.learn.player.PlayerPageFragment;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionFragment;
import com.welneria.app.gsv2.ui.learn.videos.VideosFragment;
import com.welneria.app.gsv2.ui.learn.videos.VideosFragment_MembersInjector;
import com.welneria.app.gsv2.ui.newStore.NewStoreFragment;
import com.welneria.app.gsv2.ui.newStore.StoreContainerFragment;
import com.welneria.app.gsv2.ui.onboarding.dialogs.MyFirstChallengeWelcomeGiftDialog;
import com.welneria.app.gsv2.ui.onboarding.dialogs.MyFirstChallengeWelcomeGiftDialog_MembersInjector;
import com.welneria.app.gsv2.ui.onboarding.dialogs.WelcomeGiftDialog;
import com.welneria.app.gsv2.ui.onboarding.dialogs.WelcomeGiftDialog_MembersInjector;
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginUseCase;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog_MembersInjector;
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment;
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment_MembersInjector;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment_MembersInjector;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsContainerFragment;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet_MembersInjector;
import com.welneria.app.gsv2.ui.voting.dialogs.BattleVotingInfoBottomSheet;
import com.welneria.app.gsv2.ui.voting.dialogs.BattleVotingInfoBottomSheet_MembersInjector;
import com.welneria.app.gsv2.ui.voting.fragments.BaseVotingFragment;
import com.welneria.app.gsv2.ui.voting.fragments.BaseVotingFragment_MembersInjector;
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment;
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment_MembersInjector;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

/**
 * Fills the members of individual fragments, dialogs and bottom sheets from three sources.
 * appComponent supplies app-wide repositories, analytics and login managers; parentComponent
 * supplies activity-bound pieces such as onboarding providers and the log use case; utilityModule
 * supplies dispatchers and connectivity helpers.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FragmentComponentImpl extends FragmentsSubcomponent {

  public final UtilityModule utilityModule;

  public final AppComponent2 appComponent;

  public final MainActivityComponent parentComponent;

  public final ActivityRetainedComponent activityComponent;

  public final FragmentComponentImpl self = this;

  // Only the three parent components and the module are kept. Every inject call reads its
  // dependencies from them at that moment rather than from values captured during construction.
  public FragmentComponentImpl(AppComponent2 appComponent1,
      ActivityRetainedComponent activityRetainedComponent, MainActivityComponent mainActivityComponent,
      UtilityModule utilityModule, Fragment fragment) {
    this.appComponent = appComponent1;
    this.activityComponent = activityRetainedComponent;
    this.parentComponent = mainActivityComponent;
    this.utilityModule = utilityModule;
  }

  // Delegates to the activity component.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return parentComponent.getHiltInternalFactoryFactory();
  }

  // Assigns nothing; this fragment receives no members from this component. The other empty
  // overrides below behave the same way.
  @Override
  public void injectAchievContainerPagerFragment(AchievContainerPagerFragment fragment) {
  }

  @Override
  public void injectCategoriesFragment(CategoriesFragment fragment) {
  }

  @Override
  public void injectChallengesAchievFragment(ChallengesAchievFragment fragment) {
  }

  @Override
  public void injectBattlesContainerFragment(BattlesContainerFragment fragment) {
  }

  @Override
  public void injectBattlesDiscoverFragment(BattlesDiscoverFragment fragment) {
  }

  @Override
  public void injectReportProblemFragment(ReportProblemFragment fragment) {
  }

  @Override
  public void injectProfileFragment(ProfileFragment fragment) {
    // This method and the other older screens write fields directly instead of going through a
    // members injector. Those fields must stay non-private and visible from app.di; making one
    // private breaks compilation of this class.
    fragment.analytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void inject(TopPhotoFragment topPhotoFragment) {
    topPhotoFragment.topPresenter = getTopPresenter();
    // TopPhotoFragment receives its own new TopPresenter alongside the onboarding provider and the
    // tracker, independent of any presenter built by inject(BaseTopFragment2).
    topPhotoFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    topPhotoFragment.eventTracker = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void inject(BaseTopFragment2 fragment) {
    fragment.topPresenter = getTopPresenter();
  }

  @Override
  public void injectFragment(ChallengeFragment fragment) {
    // The presenter is created fresh on every injection. Injecting the same fragment again
    // replaces the field with a new presenter instead of reusing the old one.
    fragment.presenter = new ChallengesPresenter(appComponent.goalsApiSource.get());
  }

  @Override
  public void inject(DetailsFragment fragment) {
    // The presenter is handed the context from the app-level context module rather than the
    // fragment's own context.
    fragment.presenter = new ChallengeDetailsPresenter(appComponent.goalsSource.get(), FragmentHelper.provideContext(appComponent.applicationContextModule));
  }

  @Override
  public void injectMyPhotosGridFragment(MyPhotosGridFragment fragment) {
    fragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    fragment.onBoardingTracker = appComponent.onBoardingRemoteDataSource.get();
  }

  @Override
  public void injectAnonymousDiscoverChallengesFragment(
      AnonymousDiscoverChallengesFragment anonymousDiscoverChallengesFragment) {
    AnonymousDiscoverChallengesFragment_MembersInjector.injectOnBoardingProvider(anonymousDiscoverChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousDiscoverChallengesFragment_MembersInjector.injectNetworkConnectivityHelper(anonymousDiscoverChallengesFragment, getNetworkConnectivityHelper());
    // The same provider method fills two different members through two separate calls. Whether
    // both members end up holding one shared object or two distinct ones is decided by
    // createOnBoardingProvider, not here.
    AnonymousDiscoverChallengesFragment_MembersInjector.injectOnBoardingTooltipViewProvider(anonymousDiscoverChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousDiscoverChallengesFragment_MembersInjector.injectMixpanelAnalytics(anonymousDiscoverChallengesFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectAnonymousJoinedChallengesFragment(
      AnonymousJoinedChallengesFragment anonymousJoinedChallengesFragment) {
    AnonymousJoinedChallengesFragment_MembersInjector.injectOnBoardingProvider(anonymousJoinedChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousJoinedChallengesFragment_MembersInjector.injectMixpanelAnalytics(anonymousJoinedChallengesFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectAutoFillDialog(AutoFillDialog dialog) {
    AutoFillDialog_MembersInjector.injectChallengesRepository(dialog, appComponent.challengesRepository.get());
    AutoFillDialog_MembersInjector.injectInfoBottomSheetProvider(dialog, new InfoBottomSheetProvider());
  }

  @Override
  public void injectBaseVotingFragment(BaseVotingFragment baseVotingFragment) {
    BaseVotingFragment_MembersInjector.injectGetBattleRankingUseCase(baseVotingFragment, getBattleRankingUseCase());
    BaseVotingFragment_MembersInjector.injectGetJoinedBattleUseCase(baseVotingFragment, getJoinedBattleUseCase());
  }

  @Override
  public void injectBattleRankingFragment(BattleRankingFragment battleRankingFragment) {
    BattleRankingFragment_MembersInjector.injectPrefs(battleRankingFragment, appComponent.prefs.get());
    // NavigationResolver and InfoBottomSheetProvider are created with new at every injection
    // throughout this class, so no two screens share one. Only the get() results from appComponent
    // can be shared, and whether they are depends on how those providers are scoped.
    BattleRankingFragment_MembersInjector.injectNavigationResolver(battleRankingFragment, new NavigationResolver());
    BattleRankingFragment_MembersInjector.injectBattleSoundManager(battleRankingFragment, appComponent.battleSoundManager.get());
  }

  @Override
  public void injectBattleVotingInfoBottomSheet(BattleVotingInfoBottomSheet battleVotingInfoBottomSheet) {
    // BattleParamSaver is built fresh per injection from the activity's log use case and the
    // battles repository, so it is never shared between sheets.
    BattleVotingInfoBottomSheet_MembersInjector.injectMixpanelEventsUseCase(battleVotingInfoBottomSheet, new BattleParamSaver(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get()));
  }

  @Override
  public void injectBattlesJoinedFragment(BattlesJoinedFragment battlesJoinedFragment) {
    BattlesJoinedFragment_MembersInjector.injectNavigationResolver(battlesJoinedFragment, new NavigationResolver());
  }

  @Override
  public void injectBattlesFtueDialog(BattlesFtueDialog battlesFtueDialog) {
  }

  @Override
  public void injectBlockedMembersFragment(BlockedMembersFragment blockedMembersFragment) {
  }

  @Override
  public void injectBoostLockedDialog(BoostLockedDialog boostLockedDialog) {
    BoostLockedDialog_MembersInjector.injectChallengesRepository(boostLockedDialog, appComponent.challengesRepository.get());
    // Every coroutine dispatcher provider in this class is requested from the module passed to the
    // constructor. Supplying a different UtilityModule changes the dispatchers for every screen
    // injected here at once.
    BoostLockedDialog_MembersInjector.injectCoroutinesDispatcherProvider(boostLockedDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    BoostLockedDialog_MembersInjector.injectInfoBottomSheetProvider(boostLockedDialog, new InfoBottomSheetProvider());
  }

  @Override
  public void injectChallengesFragment(ChallengesFragment challengesFragment) {
    ChallengesFragment_MembersInjector.injectPromptNotificationRepository(challengesFragment, appComponent.promptNotificationRepository.get());
    ChallengesFragment_MembersInjector.injectNavigationResolver(challengesFragment, new NavigationResolver());
    ChallengesFragment_MembersInjector.injectOnBoardingProvider(challengesFragment, parentComponent.createOnBoardingProvider());
  }

  @Override
  public void injectDiscoverChallengeFilterDialog(
      DiscoverChallengeFilterDialog discoverChallengeFilterDialog) {
    DiscoverChallengeFilterDialog_MembersInjector.injectChallengesRepository(discoverChallengeFilterDialog, appComponent.challengesRepository.get());
    DiscoverChallengeFilterDialog_MembersInjector.injectCoroutinesDispatcherProvider(discoverChallengeFilterDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectDiscoverChallengesFragment(DiscoverChallengesFragment discoverChallengesFragment) {
    DiscoverChallengesFragment_MembersInjector.injectNetworkConnectivityHelper(discoverChallengesFragment, getNetworkConnectivityHelper());
    DiscoverChallengesFragment_MembersInjector.injectInfoBottomSheetProvider(discoverChallengesFragment, new InfoBottomSheetProvider());
    DiscoverChallengesFragment_MembersInjector.injectOnBoardingProvider(discoverChallengesFragment, parentComponent.createOnBoardingProvider());
  }

  @Override
  public void injectEmailSignUpDialog(EmailSignUpDialog emailSignUpDialog) {
    // OnBoardingConnectUseCase is built per dialog over the user repository. SignUpDialog builds
    // its own the same way, so the two dialogs never share one instance.
    EmailSignUpDialog_MembersInjector.injectOnBoardingConnectUseCase(emailSignUpDialog, new OnBoardingConnectUseCase(appComponent.userRepository.get()));
    EmailSignUpDialog_MembersInjector.injectCoroutinesDispatcherProvider(emailSignUpDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    EmailSignUpDialog_MembersInjector.injectNavigationResolver(emailSignUpDialog, new NavigationResolver());
    EmailSignUpDialog_MembersInjector.injectMixpanelAnalytics(emailSignUpDialog, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectFindChallengeDialog(FindChallengeDialog findChallengeDialog) {
    FindChallengeDialog_MembersInjector.injectNavigationResolver(findChallengeDialog, new NavigationResolver());
    FindChallengeDialog_MembersInjector.injectMixpanelAnalytics(findChallengeDialog, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectFirstChallengeEndedDialog(FirstChallengeEndedDialog firstChallengeEndedDialog) {
    FirstChallengeEndedDialog_MembersInjector.injectMixpanelAnalytics(firstChallengeEndedDialog, appComponent.mixpanelAnalytics.get());
    FirstChallengeEndedDialog_MembersInjector.injectInsertLogsUseCase(firstChallengeEndedDialog, MainActivityComponent.createInsertLogsUseCase(parentComponent));
  }

  @Override
  public void injectFirstJoinChallengeFragment(
      FirstJoinChallengeFragment firstJoinChallengeFragment) {
    FirstJoinChallengeFragment_MembersInjector.injectNetworkConnectivityHelper(firstJoinChallengeFragment, getNetworkConnectivityHelper());
    FirstJoinChallengeFragment_MembersInjector.injectOnBoardingProvider(firstJoinChallengeFragment, parentComponent.createOnBoardingProvider());
    FirstJoinChallengeFragment_MembersInjector.injectMixpanelAnalytics(firstJoinChallengeFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectForgotPasswordDialog(ForgotPasswordDialog forgotPasswordDialog) {
    ForgotPasswordDialog_MembersInjector.injectNavigationResolver(forgotPasswordDialog, new NavigationResolver());
    ForgotPasswordDialog_MembersInjector.injectCoroutinesDispatcherProvider(forgotPasswordDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectGoalsBottomSheet(GoalsBottomSheet goalsBottomSheet) {
    GoalsBottomSheet_MembersInjector.injectOnBoardingProvider(goalsBottomSheet, parentComponent.createOnBoardingProvider());
  }

  @Override
  public void injectInitTeamsPagerFragment(InitTeamsPagerFragment initTeamsPagerFragment) {
    InitTeamsPagerFragment_MembersInjector.injectUserRepository(initTeamsPagerFragment, appComponent.userRepository.get());
  }

  @Override
  public void injectIssueMemberProfileBottomSheet(
      IssueMemberProfileBottomSheet issueMemberProfileBottomSheet) {
    // do nothing
  }

  @Override
  public void injectReportMemberProfileBottomSheet(
      ReportMemberProfileBottomSheet reportMemberProfileBottomSheet) {
  }

  @Override
  public void injectJoinedChallengeFilterDialog(
      JoinedChallengeFilterDialog joinedChallengeFilterDialog) {
    JoinedChallengeFilterDialog_MembersInjector.injectChallengesRepository(joinedChallengeFilterDialog, appComponent.challengesRepository.get());
    JoinedChallengeFilterDialog_MembersInjector.injectCoroutinesDispatcherProvider(joinedChallengeFilterDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectJoinedChallengesFragment(JoinedChallengesFragment joinedChallengesFragment) {
    JoinedChallengesFragment_MembersInjector.injectNetworkConnectivityHelper(joinedChallengesFragment, getNetworkConnectivityHelper());
    JoinedChallengesFragment_MembersInjector.injectNavigationResolver(joinedChallengesFragment, new NavigationResolver());
    JoinedChallengesFragment_MembersInjector.injectInfoBottomSheetProvider(joinedChallengesFragment, new InfoBottomSheetProvider());
    JoinedChallengesFragment_MembersInjector.injectOnBoardingProvider(joinedChallengesFragment, parentComponent.createOnBoardingProvider());
    JoinedChallengesFragment_MembersInjector.injectMixpanelAnalytics(joinedChallengesFragment, appComponent.mixpanelAnalytics.get());
    JoinedChallengesFragment_MembersInjector.injectChallengesRepository(joinedChallengesFragment, appComponent.challengesRepository.get());
    JoinedChallengesFragment_MembersInjector.injectCoroutinesDispatcherProvider(joinedChallengesFragment, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectLoginDialog(LoginDialog loginDialog) {
    LoginDialog_MembersInjector.injectNavigationResolver(loginDialog, new NavigationResolver());
    // LoginUseCase is rebuilt for each dialog from three app-level sources. The analytics object
    // passed here is fetched with its own get() call, separate from any analytics other screens
    // receive.
    LoginDialog_MembersInjector.injectLoginUseCase(loginDialog, new LoginUseCase(appComponent.userRepository.get(), appComponent.onBoardingRemoteDataSource.get(), appComponent.mixpanelAnalytics.get()));
    LoginDialog_MembersInjector.injectCoroutinesDispatcherProvider(loginDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    LoginDialog_MembersInjector.injectLoginManager(loginDialog, appComponent.facebookLoginManager.get());
  }

  @Override
  public void injectLoginErrorDialog(LoginErrorDialog loginErrorDialog) {
    LoginErrorDialog_MembersInjector.injectNavigationResolver(loginErrorDialog, new NavigationResolver());
  }

  @Override
  public void injectMessageFragment(MessageFragment messageFragment) {
    MessageFragment_MembersInjector.injectMixpanelAnalytics(messageFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectMyFirstChallengeWelcomeGiftDialog(
      MyFirstChallengeWelcomeGiftDialog myFirstChallengeWelcomeGiftDialog) {
    MyFirstChallengeWelcomeGiftDialog_MembersInjector.injectConfigurationRepository(myFirstChallengeWelcomeGiftDialog, appComponent.configurationRepository.get());
  }

  @Override
  public void injectPhotosGalleryBottomSheet(PhotosGalleryBottomSheet photosGalleryBottomSheet) {
    PhotosGalleryBottomSheet_MembersInjector.injectCoroutinesDispatcherProvider(photosGalleryBottomSheet, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectPracticeVotingDialog(PracticeVotingDialog dialog) {
    PracticeVotingDialog_MembersInjector.injectConfigurationRepository(dialog, appComponent.configurationRepository.get());
  }

  @Override
  public void injectRandomPhotoFragment(RandomPhotoFragment randomPhotoFragment) {
    RandomPhotoFragment_MembersInjector.injectNetworkConnectivityHelper(randomPhotoFragment, getNetworkConnectivityHelper());
    RandomPhotoFragment_MembersInjector.injectOnBoardingProvider(randomPhotoFragment, parentComponent.createOnBoardingProvider());
  }

  @Override
  public void injectRankingsFragment(RankingsFragment rankingsFragment) {
    RankingsFragment_MembersInjector.injectNetworkConnectivityHelper(rankingsFragment, getNetworkConnectivityHelper());
    RankingsFragment_MembersInjector.injectOnBoardingProvider(rankingsFragment, parentComponent.createOnBoardingProvider());
    RankingsFragment_MembersInjector.injectMixpanelAnalytics(rankingsFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectResetPasswordDialog(ResetPasswordDialog resetPasswordDialog) {
    ResetPasswordDialog_MembersInjector.injectNavigationResolver(resetPasswordDialog, new NavigationResolver());
    // A new EmailVerificationChecker over the user repository is created for each dialog and
    // passed in as its reset-password use case.
    ResetPasswordDialog_MembersInjector.injectResetPasswordUseCase(resetPasswordDialog, new EmailVerificationChecker(appComponent.userRepository.get()));
    ResetPasswordDialog_MembersInjector.injectCoroutinesDispatcherProvider(resetPasswordDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectScrollImagesFragment(ScrollImagesFragment scrollImagesFragment) {
    // ScrollImagesFragment is passed to the BaseVotingFragment injector, so it must remain a
    // subtype of BaseVotingFragment. Its two inherited battle use cases are set here by hand. Any
    // member later added to injectBaseVotingFragment has to be added here as well, or this
    // fragment will silently go without it.
    BaseVotingFragment_MembersInjector.injectGetBattleRankingUseCase(scrollImagesFragment, getBattleRankingUseCase());
    BaseVotingFragment_MembersInjector.injectGetJoinedBattleUseCase(scrollImagesFragment, getJoinedBattleUseCase());
    ScrollImagesFragment_MembersInjector.injectOnBoardingRepository(scrollImagesFragment, appComponent.onBoardingRemoteDataSource.get());
    ScrollImagesFragment_MembersInjector.injectOnBoardingProvider(scrollImagesFragment, parentComponent.createOnBoardingProvider());
    ScrollImagesFragment_MembersInjector.injectConfigurationRepository(scrollImagesFragment, appComponent.configurationRepository.get());
    ScrollImagesFragment_MembersInjector.injectMixpanelAnalytics(scrollImagesFragment, appComponent.mixpanelAnalytics.get());
    ScrollImagesFragment_MembersInjector.injectUserRepository(scrollImagesFragment, appComponent.userRepository.get());
    // The goals repository comes from a static accessor on AppComponent2 rather than a provider
    // field like the other repositories, so how it is built or shared is decided in that accessor.
    ScrollImagesFragment_MembersInjector.injectGoalsRepository(scrollImagesFragment, AppComponent2.goalsRepository(appComponent));
    ScrollImagesFragment_MembersInjector.injectCoroutinesDispatcherProvider(scrollImagesFragment, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    ScrollImagesFragment_MembersInjector.injectPrefs(scrollImagesFragment, appComponent.prefs.get());
  }

  @Override
  public void injectSelectPhotoToBoostDialog(SelectPhotoToBoostDialog selectPhotoToBoostDialog) {
    SelectPhotoToBoostDialog_MembersInjector.injectChallengesRepository(selectPhotoToBoostDialog, appComponent.challengesRepository.get());
    SelectPhotoToBoostDialog_MembersInjector.injectCoroutinesDispatcherProvider(selectPhotoToBoostDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    SelectPhotoToBoostDialog_MembersInjector.injectInfoBottomSheetProvider(selectPhotoToBoostDialog, new InfoBottomSheetProvider());
  }

  @Override
  public void injectSelectPhotoToSwapDialog(SelectPhotoToSwapDialog selectPhotoToSwapDialog) {
    SelectPhotoToSwapDialog_MembersInjector.injectChallengesRepository(selectPhotoToSwapDialog, appComponent.challengesRepository.get());
    SelectPhotoToSwapDialog_MembersInjector.injectCoroutinesDispatcherProvider(selectPhotoToSwapDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    SelectPhotoToSwapDialog_MembersInjector.injectInfoBottomSheetProvider(selectPhotoToSwapDialog, new InfoBottomSheetProvider());
  }

  @Override
  public void injectSharePhotoDialog(SharePhotoDialog sharePhotoDialog) {
    SharePhotoDialog_MembersInjector.injectUserRepository(sharePhotoDialog, appComponent.userRepository.get());
  }

  @Override
  public void injectSignUpDialog(SignUpDialog signUpDialog) {
    SignUpDialog_MembersInjector.injectOnBoardingConnectUseCase(signUpDialog, new OnBoardingConnectUseCase(appComponent.userRepository.get()));
    SignUpDialog_MembersInjector.injectCoroutinesDispatcherProvider(signUpDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    SignUpDialog_MembersInjector.injectLoginManager(signUpDialog, appComponent.facebookLoginManager.get());
    SignUpDialog_MembersInjector.injectNavigationResolver(signUpDialog, new NavigationResolver());
    SignUpDialog_MembersInjector.injectMixpanelAnalytics(signUpDialog, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectSwapDialog(SwapDialog swapDialog) {
    SwapDialog_MembersInjector.injectUserRepository(swapDialog, appComponent.userRepository.get());
    SwapDialog_MembersInjector.injectChallengesRepository(swapDialog, appComponent.challengesRepository.get());
    SwapDialog_MembersInjector.injectCoroutinesDispatcherProvider(swapDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectUnlockChallengeDialog(UnlockChallengeDialog unlockChallengeDialog) {
    UnlockChallengeDialog_MembersInjector.injectChallengesRepository(unlockChallengeDialog, appComponent.challengesRepository.get());
    UnlockChallengeDialog_MembersInjector.injectCoroutinesDispatcherProvider(unlockChallengeDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectVideosFragment(VideosFragment videosFragment) {
    VideosFragment_MembersInjector.injectNetworkConnectivityHelper(videosFragment, getNetworkConnectivityHelper());
  }

  @Override
  public void injectStoreTabFragment(StoreTabFragment storeTabFragment) {
  }

  @Override
  public void injectVotingJoinedDialog(VotingJoinedDialog votingJoinedDialog) {
    VotingJoinedDialog_MembersInjector.injectChallengesRepository(votingJoinedDialog, appComponent.challengesRepository.get());
    VotingJoinedDialog_MembersInjector.injectCoroutinesDispatcherProvider(votingJoinedDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectWelcomeGiftDialog(WelcomeGiftDialog welcomeGiftDialog) {
    WelcomeGiftDialog_MembersInjector.injectConfigurationRepository(welcomeGiftDialog, appComponent.configurationRepository.get());
  }

  @Override
  public void injectStoreFragment(StoreFragment storeFragment) {
  }

  @Override
  public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
    // The session field is filled with the user repository object, so the field's declared type
    // must accept what userRepository provides.
    notificationsFragment.sessionRepository = appComponent.userRepository.get();
  }

  @Override
  public void injectBattleWaitingRoomFragment(BattleWaitingRoomFragment fragment) {
  }

  @Override
  public void injectFeedSubscriptionFragment(FeedSubscriptionFragment fragment) {
    // do nothing
  }

  @Override
  public void injectPlayerPageFragment(PlayerPageFragment fragment) {
    // do nothing
  }

  @Override
  public void injectIndvLeaguesFragment(IndvLeaguesFragment fragment) {
    // do nothing
  }

  @Override
  public void injectIndvEventsFragment(IndvEventsFragment fragment) {
    // do nothing
  }

  @Override
  public void injectLeaguesContentCardDialog(LeaguesContentCardDialog leaguesContentCardDialog) {
    // do nothing
  }

  @Override
  public void injectIndvBoardContainerFragment(IndvBoardContainerFragment fragment) {
    // do nothing
  }

  @Override
  public void injectNewStoreFragment(NewStoreFragment fragment) {
    // do nothing
  }

  @Override
  public void injectStoreContainerFragment(StoreContainerFragment fragment) {
    // do nothing
  }

  @Override
  public void injectTeamsContainerFragment(TeamsContainerFragment fragment) {
    // do nothing
  }

  // Each call builds a new use case and calls createInsertLogsUseCase separately. A fragment that
  // takes both battle use cases, like the voting screens, gets two independently built instances
  // rather than one pair sharing a logger built once.
  public final GetJoinedBattleUseCase getJoinedBattleUseCase() {
    return new GetJoinedBattleUseCase(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get());
  }

  public final GetBattleRankingUseCase getBattleRankingUseCase() {
    return new GetBattleRankingUseCase(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get(), appComponent.userRepository.get());
  }

  // A new presenter is built on every call, so TopPhotoFragment and BaseTopFragment2 never share
  // an instance. Two injections of the same fragment also end up with different presenters.
  public final TopPresenter getTopPresenter() {
    return new TopPresenter(appComponent.goalsServerSource.get(), appComponent.challengesRepository.get(), UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  public final NetworkConnectivityHelper getNetworkConnectivityHelper() {
    // The helper is built from the activity held by the parent component, never from the fragment
    // being injected. Every fragment injected through this component therefore gets a helper tied
    // to that same host activity.
    return utilityModule.provideNetworkConnectivityHelper(parentComponent.activity);
  }
}
