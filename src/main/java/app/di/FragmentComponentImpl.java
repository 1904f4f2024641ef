/*
 * Fills the fields of each fragment, dialog and bottom sheet in the screen layer with its
 * collaborators when Hilt asks this fragment-level component to inject it. Each inject method does
 * one of three things: it reads shared objects from the application component's providers with
 * get(), it asks the main activity component for activity-bound pieces such as onboarding
 * providers and insert-logs use cases, or it builds small objects on the spot, such as navigation
 * resolvers, presenters and use cases. Four helper methods at the end hold the recipes for the
 * battle use cases, the top presenter and the connectivity helper, and several inject methods
 * share them. The component references are final and are set once in the constructor, so every
 * inject call reads the same parents.
 */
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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;

import com.welneria.app.fragments.more.report_a_problem.ReportProblemFragment;
import com.welneria.app.fragments.profile.MyPhotosGridFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.gsv2.data.hilt.UtilityModule;
import com.welneria.app.gsv2.data.hilt.UtilityModule_ProvideCoroutineDispatcherProviderFactory;
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesFragment;
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievFragment;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.login.LoginErrorDialog;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog_MembersInjector;
import com.welneria.app.gsv2.ui.auth.signup.EmailSignUpDialog;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedFragment;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedFragment_MembersInjector;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment_MembersInjector;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.BoostLockedDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FirstChallengeEndedDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.JoinedChallengeFilterDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.PracticeVotingDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToSwapDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog;
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment_MembersInjector;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoFragment;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardContainerFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs.LeaguesContentCardDialog;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.dialogs.ReportIssueBottomSheet;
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
import com.welneria.app.gsv2.ui.onboarding.dialogs.WelcomeGiftDialog;
import com.welneria.app.gsv2.ui.onboarding.domain.usecases.LoginUseCase;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog;
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment_MembersInjector;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsContainerFragment;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet_MembersInjector;
import com.welneria.app.gsv2.ui.voting.dialogs.BattleVotingInfoBottomSheet;
import com.welneria.app.gsv2.ui.voting.fragments.BaseVotingFragment;
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment;
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment_MembersInjector;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

/**
 * Warnings about unchecked and raw types are silenced for the whole class. Fields are written
 * either directly or through members-injector helpers, and the class keeps no per-fragment state
 * beyond the references taken in the constructor.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FragmentComponentImpl extends FragmentsSubcomponent {

  // Source of the coroutine dispatcher provider and of the connectivity helper. Each dispatcher
  // request below goes through the module's factory again rather than being cached in a field
  // here.
  public final UtilityModule utilityModule;

  // Application-wide component whose provider fields (analytics, repositories, prefs, API clients)
  // are read with get() at each injection, so this class never stores the objects it hands out.
  public final AppComponent2 appComponent;

  // Activity component that creates onboarding providers and insert-logs use cases, and that
  // exposes the activity used for connectivity checks.
  public final MainActivityComponent parentComponent;

  public final ActivityRetainedComponent activityComponent;

  public final FragmentComponentImpl self = this;

  // The retained component arrives as its own parameter and is stored as activityComponent, while
  // the main activity component becomes parentComponent. The helpers below depend on that naming.
  public FragmentComponentImpl(AppComponent2 appComponent,
      ActivityRetainedComponent activityRetainedComponent, MainActivityComponent mainActivityComponent,
      UtilityModule utilityModule, Fragment fragment) {
    this.appComponent = appComponent;
    this.activityComponent = activityRetainedComponent;
    this.parentComponent = mainActivityComponent;
    this.utilityModule = utilityModule;
  }

  // Delegates to the activity component.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return parentComponent.getHiltInternalFactoryFactory();
  }

  // Empty body: the achievements pager gets no members from this component, so the call leaves the
  // fragment unchanged. The next two achievements screens behave the same way.
  @Override
  public void injectAchievContainerPagerFragment(AchievContainerPagerFragment fragment) {
  }

  @Override
  public void injectCategoriesFragment(CategoriesFragment fragment) {
  }

  @Override
  public void injectChallengesAchievFragment(ChallengesAchievFragment fragment) {
  }

  // The battles container and discover screens receive nothing here either.
  @Override
  public void injectBattlesContainerFragment(BattlesContainerFragment fragment) {
  }

  @Override
  public void injectBattlesDiscoverFragment(BattlesDiscoverFragment fragment) {
  }

  @Override
  public void injectReportProblemFragment(ReportProblemFragment fragment) {
  }

  // Only the analytics field is assigned. Whether profiles share one analytics object depends on
  // the scope of the application provider, not on this method.
  @Override
  public void injectProfileFragment(ProfileFragment fragment) {
    fragment.analytics = appComponent.mixpanelAnalytics.get();
  }

  // Builds a new presenter through getTopPresenter on each call, so injecting the same fragment
  // again replaces its presenter instead of reusing the earlier one.
  @Override
  public void inject(TopPhotoFragment topPhotoFragment) {
    topPhotoFragment.topPresenter = getTopPresenter();
    topPhotoFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    // The event tracker field takes the same analytics provider that other screens receive under
    // the names analytics or mixpanelAnalytics.
    topPhotoFragment.eventTracker = appComponent.mixpanelAnalytics.get();
  }

  // Receives only a presenter, built by the same helper that serves the top photo fragment.
  @Override
  public void inject(BaseTopFragment2 fragment) {
    fragment.topPresenter = getTopPresenter();
  }

  // The presenter is built directly from the goals API source. It is the only field set, so the
  // fragment's other members are left as they were.
  @Override
  public void injectFragment(ChallengeFragment fragment) {
    fragment.presenter = new ChallengesPresenter(appComponent.goalsApiSource.get());
  }

  @Override
  public void inject(DetailsFragment fragment) {
    // The Application comes from Hilt's application context module factory, which reads the module
    // held by the application component, rather than from a provider field.
    fragment.presenter = new ChallengeDetailsPresenter(appComponent.goalsSource.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));
  }

  @Override
  public void injectMyPhotosGridFragment(MyPhotosGridFragment fragment) {
    // The onboarding tracker slot is filled with the onboarding remote data source, the same
    // object later given to the login use case and to the scroll images screen.
    fragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    fragment.onBoardingTracker = appComponent.onBoardingRemoteDataSource.get();
  }

  @Override
  public void injectAnonymousDiscoverChallengesFragment(
      AnonymousDiscoverChallengesFragment anonymousDiscoverChallengesFragment) {
    // The onboarding provider factory runs twice here, once for this field and once for the
    // tooltip view provider below, so the two fields come from separate calls.
    AnonymousDiscoverChallengesFragment_MembersInjector.injectOnBoardingProvider(anonymousDiscoverChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousDiscoverChallengesFragment_MembersInjector.injectNetworkConnectivityHelper(anonymousDiscoverChallengesFragment, getNetworkConnectivityHelper());
    AnonymousDiscoverChallengesFragment_MembersInjector.injectOnBoardingTooltipViewProvider(anonymousDiscoverChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousDiscoverChallengesFragment_MembersInjector.injectMixpanelAnalytics(anonymousDiscoverChallengesFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectAnonymousJoinedChallengesFragment(
      AnonymousJoinedChallengesFragment anonymousJoinedChallengesFragment) {
    // The anonymous joined list gets only the onboarding provider and analytics; unlike the
    // anonymous discover screen, it gets no connectivity helper.
    AnonymousJoinedChallengesFragment_MembersInjector.injectOnBoardingProvider(anonymousJoinedChallengesFragment, parentComponent.createOnBoardingProvider());
    AnonymousJoinedChallengesFragment_MembersInjector.injectMixpanelAnalytics(anonymousJoinedChallengesFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectAutoFillDialog(AutoFillDialog dialog) {
    // Each auto-fill dialog gets a newly constructed InfoBottomSheetProvider, while the repository
    // comes from the shared provider.
    dialog.challengesRepository = appComponent.challengesRepository.get();
    dialog.infoBottomSheetProvider = new InfoBottomSheetProvider();
  }

  @Override
  public void injectBaseVotingFragment(BaseVotingFragment baseVotingFragment) {
    // Both battle use cases come from the helper methods, and each of those builds its own
    // insert-logs use case through the activity component.
    baseVotingFragment.getBattleRankingUseCase = getBattleRankingUseCase();
    baseVotingFragment.getJoinedBattleUseCase = getJoinedBattleUseCase();
  }

  @Override
  public void injectBattleRankingFragment(BattleRankingFragment battleRankingFragment) {
    // The members-injector helpers set the fields. The navigation resolver is a new instance for
    // every injection, while prefs and the sound manager come from application providers.
    BattleRankingFragment_MembersInjector.injectPrefs(battleRankingFragment, appComponent.prefs.get());
    BattleRankingFragment_MembersInjector.injectNavigationResolver(battleRankingFragment, new NavigationResolver());
    BattleRankingFragment_MembersInjector.injectBattleSoundManager(battleRankingFragment, appComponent.battleSoundManager.get());
  }

  @Override
  public void injectBattleVotingInfoBottomSheet(BattleVotingInfoBottomSheet battleVotingInfoBottomSheet) {
    // The mixpanelEventsUseCase field receives a BattleParamSaver built from a new insert-logs use
    // case and the battles repository. The static factory takes the activity component as its
    // argument.
    battleVotingInfoBottomSheet.mixpanelEventsUseCase = new BattleParamSaver(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get());
  }

  @Override
  public void injectBattlesJoinedFragment(BattlesJoinedFragment battlesJoinedFragment) {
    // Only a fresh navigation resolver is set for the joined battles list.
    BattlesJoinedFragment_MembersInjector.injectNavigationResolver(battlesJoinedFragment, new NavigationResolver());
  }

  // No members are assigned to the battles first-time dialog or to the blocked members list.
  @Override
  public void injectBattlesFtueDialog(BattlesFtueDialog battlesFtueDialog) {
  }

  @Override
  public void injectBlockedMembersFragment(BlockedMembersFragment blockedMembersFragment) {
  }

  @Override
  public void injectBoostLockedDialog(BoostLockedDialog boostLockedDialog) {
    boostLockedDialog.challengesRepository = appComponent.challengesRepository.get();
    // The dispatcher provider is produced by the utility module's factory on each call, in the
    // same way as in every dialog below that runs coroutine work.
    boostLockedDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
    boostLockedDialog.infoBottomSheetProvider = new InfoBottomSheetProvider();
  }

  @Override
  public void injectChallengesFragment(ChallengesFragment challengesFragment) {
    // Three fields are filled: the prompt notification repository and the onboarding provider come
    // from parent components, and a new navigation resolver is created locally.
    challengesFragment.promptNotificationRepository = appComponent.promptNotificationRepository.get();
    challengesFragment.navigationResolver = new NavigationResolver();
    challengesFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
  }

  @Override
  public void injectDiscoverChallengeFilterDialog(
      DiscoverChallengeFilterDialog discoverChallengeFilterDialog) {
    // Repository and dispatcher are both set through the members injector, so the filter dialog
    // reads them only after this call returns.
    DiscoverChallengeFilterDialog_MembersInjector.injectChallengesRepository(discoverChallengeFilterDialog, appComponent.challengesRepository.get());
    DiscoverChallengeFilterDialog_MembersInjector.injectCoroutinesDispatcherProvider(discoverChallengeFilterDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectDiscoverChallengesFragment(DiscoverChallengesFragment discoverChallengesFragment) {
    // The connectivity helper is tied to the current activity through the helper method. The info
    // sheet provider is a new object for each injection.
    discoverChallengesFragment.networkConnectivityHelper = getNetworkConnectivityHelper();
    discoverChallengesFragment.infoBottomSheetProvider = new InfoBottomSheetProvider();
    discoverChallengesFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
  }

  @Override
  public void injectEmailSignUpDialog(EmailSignUpDialog emailSignUpDialog) {
    // A new connect use case wraps the user repository for each email sign-up dialog. The social
    // sign-up dialog further down builds the same pair and also adds a login manager.
    emailSignUpDialog.onBoardingConnectUseCase = new OnBoardingConnectUseCase(appComponent.userRepository.get());
    emailSignUpDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
    emailSignUpDialog.navigationResolver = new NavigationResolver();
    emailSignUpDialog.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void injectFindChallengeDialog(FindChallengeDialog findChallengeDialog) {
    // The find-challenge dialog gets only navigation and analytics.
    findChallengeDialog.navigationResolver = new NavigationResolver();
    findChallengeDialog.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void injectFirstChallengeEndedDialog(FirstChallengeEndedDialog firstChallengeEndedDialog) {
    firstChallengeEndedDialog.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
    // The insert-logs use case comes from the activity component's static factory, the same path
    // the battle helpers use.
    firstChallengeEndedDialog.insertLogsUseCase = MainActivityComponent.createInsertLogsUseCase(parentComponent);
  }

  @Override
  public void injectFirstJoinChallengeFragment(
      FirstJoinChallengeFragment firstJoinChallengeFragment) {
    // The first-join screen needs connectivity, onboarding and analytics, which the same sources
    // supply as for the discover screens.
    firstJoinChallengeFragment.networkConnectivityHelper = getNetworkConnectivityHelper();
    firstJoinChallengeFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    firstJoinChallengeFragment.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void injectForgotPasswordDialog(ForgotPasswordDialog forgotPasswordDialog) {
    // The forgot-password dialog gets a navigation resolver and a dispatcher provider, with no
    // repository.
    forgotPasswordDialog.navigationResolver = new NavigationResolver();
    forgotPasswordDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectGoalsBottomSheet(GoalsBottomSheet goalsBottomSheet) {
    // The goals bottom sheet receives only an onboarding provider, set through its members
    // injector.
    GoalsBottomSheet_MembersInjector.injectOnBoardingProvider(goalsBottomSheet, parentComponent.createOnBoardingProvider());
  }

  @Override
  public void injectInitTeamsPagerFragment(InitTeamsPagerFragment initTeamsPagerFragment) {
    // The teams pager reads only the user repository.
    initTeamsPagerFragment.userRepository = appComponent.userRepository.get();
  }

  @Override
  public void injectIssueMemberProfileBottomSheet(
      IssueMemberProfileBottomSheet issueMemberProfileBottomSheet) {
    // do nothing
  }

  // The report-member sheet gets no members from this component.
  @Override
  public void injectReportMemberProfileBottomSheet(
      ReportMemberProfileBottomSheet reportMemberProfileBottomSheet) {
  }

  @Override
  public void injectJoinedChallengeFilterDialog(
      JoinedChallengeFilterDialog joinedChallengeFilterDialog) {
    // Repository plus dispatcher, the same pair the discover filter dialog receives.
    joinedChallengeFilterDialog.challengesRepository = appComponent.challengesRepository.get();
    joinedChallengeFilterDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectJoinedChallengesFragment(JoinedChallengesFragment joinedChallengesFragment) {
    // This is the widest direct injection in the class: seven fields, all assigned straight on the
    // fragment.
    joinedChallengesFragment.networkConnectivityHelper = getNetworkConnectivityHelper();
    joinedChallengesFragment.navigationResolver = new NavigationResolver();
    joinedChallengesFragment.infoBottomSheetProvider = new InfoBottomSheetProvider();
    joinedChallengesFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    // The analytics object is constructed here from the raw API provider and the user repository,
    // so it is a new instance separate from whatever appComponent.mixpanelAnalytics hands the
    // other screens.
    joinedChallengesFragment.mixpanelAnalytics = new MixpanelAnalytics(appComponent.provideMixPanelAPIProvider.get(), appComponent.userRepository.get());
    joinedChallengesFragment.challengesRepository = appComponent.challengesRepository.get();
    joinedChallengesFragment.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectLoginDialog(LoginDialog loginDialog) {
    LoginDialog_MembersInjector.injectNavigationResolver(loginDialog, new NavigationResolver());
    // The login use case is built from three application providers: the user repository, the
    // onboarding remote data source and analytics. A new one is created for each dialog.
    LoginDialog_MembersInjector.injectLoginUseCase(loginDialog, new LoginUseCase(appComponent.userRepository.get(), appComponent.onBoardingRemoteDataSource.get(), appComponent.mixpanelAnalytics.get()));
    LoginDialog_MembersInjector.injectCoroutinesDispatcherProvider(loginDialog, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    // The login manager comes from the application's social login provider, the same one the
    // sign-up dialog uses.
    LoginDialog_MembersInjector.injectLoginManager(loginDialog, appComponent.facebookLoginManager.get());
  }

  @Override
  public void injectLoginErrorDialog(LoginErrorDialog loginErrorDialog) {
    // The login error dialog needs only navigation.
    loginErrorDialog.navigationResolver = new NavigationResolver();
  }

  @Override
  public void injectMessageFragment(MessageFragment messageFragment) {
    // Only analytics is set on the message fragment, through its members injector.
    MessageFragment_MembersInjector.injectMixpanelAnalytics(messageFragment, appComponent.mixpanelAnalytics.get());
  }

  @Override
  public void injectMyFirstChallengeWelcomeGiftDialog(
      MyFirstChallengeWelcomeGiftDialog myFirstChallengeWelcomeGiftDialog) {
    // The welcome-gift dialogs and the practice voting dialog each read the configuration
    // repository and nothing else.
    myFirstChallengeWelcomeGiftDialog.configurationRepository = appComponent.configurationRepository.get();
  }

  @Override
  public void injectPhotosGalleryBottomSheet(PhotosGalleryBottomSheet photosGalleryBottomSheet) {
    // The gallery sheet receives only a dispatcher provider.
    PhotosGalleryBottomSheet_MembersInjector.injectCoroutinesDispatcherProvider(photosGalleryBottomSheet, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  @Override
  public void injectPracticeVotingDialog(PracticeVotingDialog dialog) {
    dialog.configurationRepository = appComponent.configurationRepository.get();
  }

  @Override
  public void injectRandomPhotoFragment(RandomPhotoFragment randomPhotoFragment) {
    // Random photo and rankings share the connectivity-plus-onboarding pair; rankings also gets
    // analytics.
    randomPhotoFragment.networkConnectivityHelper = getNetworkConnectivityHelper();
    randomPhotoFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
  }

  @Override
  public void injectRankingsFragment(RankingsFragment rankingsFragment) {
    rankingsFragment.networkConnectivityHelper = getNetworkConnectivityHelper();
    rankingsFragment.onBoardingProvider = parentComponent.createOnBoardingProvider();
    rankingsFragment.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void injectResetPasswordDialog(ResetPasswordDialog resetPasswordDialog) {
    // Two fields are set directly and one through the members injector. The reset-password use
    // case slot is filled with an EmailVerificationChecker that wraps the user repository.
    resetPasswordDialog.navigationResolver = new NavigationResolver();
    ResetPasswordDialog_MembersInjector.injectResetPasswordUseCase(resetPasswordDialog, new EmailVerificationChecker(appComponent.userRepository.get()));
    resetPasswordDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectScrollImagesFragment(ScrollImagesFragment scrollImagesFragment) {
    // The two battle use cases are assigned directly first, and eight more members follow through
    // the members injector.
    scrollImagesFragment.getBattleRankingUseCase = getBattleRankingUseCase();
    scrollImagesFragment.getJoinedBattleUseCase = getJoinedBattleUseCase();
    ScrollImagesFragment_MembersInjector.injectOnBoardingRepository(scrollImagesFragment, appComponent.onBoardingRemoteDataSource.get());
    ScrollImagesFragment_MembersInjector.injectOnBoardingProvider(scrollImagesFragment, parentComponent.createOnBoardingProvider());
    ScrollImagesFragment_MembersInjector.injectConfigurationRepository(scrollImagesFragment, appComponent.configurationRepository.get());
    ScrollImagesFragment_MembersInjector.injectMixpanelAnalytics(scrollImagesFragment, appComponent.mixpanelAnalytics.get());
    ScrollImagesFragment_MembersInjector.injectUserRepository(scrollImagesFragment, appComponent.userRepository.get());
    // The goals repository comes from a static accessor on the application component that takes
    // the component itself, not from one of its provider fields.
    ScrollImagesFragment_MembersInjector.injectGoalsRepository(scrollImagesFragment, AppComponent2.goalsRepository(appComponent));
    ScrollImagesFragment_MembersInjector.injectCoroutinesDispatcherProvider(scrollImagesFragment, UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
    ScrollImagesFragment_MembersInjector.injectPrefs(scrollImagesFragment, appComponent.prefs.get());
  }

  @Override
  public void injectSelectPhotoToBoostDialog(SelectPhotoToBoostDialog selectPhotoToBoostDialog) {
    // The photo-selection dialogs for boosting and swapping share the same repository, dispatcher
    // and a new info sheet provider.
    selectPhotoToBoostDialog.challengesRepository = appComponent.challengesRepository.get();
    selectPhotoToBoostDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
    selectPhotoToBoostDialog.infoBottomSheetProvider = new InfoBottomSheetProvider();
  }

  @Override
  public void injectSelectPhotoToSwapDialog(SelectPhotoToSwapDialog selectPhotoToSwapDialog) {
    selectPhotoToSwapDialog.challengesRepository = appComponent.challengesRepository.get();
    selectPhotoToSwapDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
    selectPhotoToSwapDialog.infoBottomSheetProvider = new InfoBottomSheetProvider();
  }

  @Override
  public void injectSharePhotoDialog(SharePhotoDialog sharePhotoDialog) {
    // The share-photo dialog gets only the user repository.
    sharePhotoDialog.userRepository = appComponent.userRepository.get();
  }

  @Override
  public void injectSignUpDialog(SignUpDialog signUpDialog) {
    // Same construction as the email sign-up dialog, plus the social login manager for third-party
    // sign-up.
    signUpDialog.onBoardingConnectUseCase = new OnBoardingConnectUseCase(appComponent.userRepository.get());
    signUpDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
    signUpDialog.loginManager = appComponent.facebookLoginManager.get();
    signUpDialog.navigationResolver = new NavigationResolver();
    signUpDialog.mixpanelAnalytics = appComponent.mixpanelAnalytics.get();
  }

  @Override
  public void injectSwapDialog(SwapDialog swapDialog) {
    // The swap dialog gets the user repository in addition to the challenges repository and
    // dispatcher that the other challenge dialogs receive.
    swapDialog.userRepository = appComponent.userRepository.get();
    swapDialog.challengesRepository = appComponent.challengesRepository.get();
    swapDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectUnlockChallengeDialog(UnlockChallengeDialog unlockChallengeDialog) {
    // The unlock and voting-joined dialogs take the repository-plus-dispatcher pair.
    unlockChallengeDialog.challengesRepository = appComponent.challengesRepository.get();
    unlockChallengeDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectVideosFragment(VideosFragment videosFragment) {
    // The videos screen receives only the activity-bound connectivity helper.
    VideosFragment_MembersInjector.injectNetworkConnectivityHelper(videosFragment, getNetworkConnectivityHelper());
  }

  // The store tab and store fragments are left without assigned members.
  @Override
  public void injectFragment(StoreTabFragment storeTabFragment) {
  }

  @Override
  public void injectVotingJoinedDialog(VotingJoinedDialog votingJoinedDialog) {
    votingJoinedDialog.challengesRepository = appComponent.challengesRepository.get();
    votingJoinedDialog.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  @Override
  public void injectWelcomeGiftDialog(WelcomeGiftDialog welcomeGiftDialog) {
    welcomeGiftDialog.configurationRepository = appComponent.configurationRepository.get();
  }

  @Override
  public void injectStoreFragment(StoreFragment storeFragment) {
  }

  @Override
  public void injectInto(NotificationsFragment notificationsFragment) {
    // The session repository field takes the user repository provider, the same source behind the
    // userRepository fields elsewhere.
    notificationsFragment.sessionRepository = appComponent.userRepository.get();
  }

  // The waiting room fragment gets no members.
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

  @Override
  public void injectReportIssueBottomSheet(ReportIssueBottomSheet reportIssueBottomSheet) {
    // The report-issue sheet takes an API client from the application component and a dispatcher
    // provider for its network call.
    reportIssueBottomSheet.guruServiceApi = appComponent.provideGuruServiceApiProvider.get();
    reportIssueBottomSheet.coroutinesDispatcherProvider = UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule);
  }

  // Builds a new use case on every call. BaseVotingFragment and ScrollImagesFragment are the two
  // callers, so each injection gets its own instance over the battles repository provider.
  public final GetJoinedBattleUseCase getJoinedBattleUseCase() {
    // The insert-logs use case is created again here through the activity component's static
    // factory, so it is never shared between the two battle use cases.
    return new GetJoinedBattleUseCase(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get());
  }

  // Same recipe as the joined-battle helper, plus the user repository. It also returns a new
  // instance per call.
  public final GetBattleRankingUseCase getBattleRankingUseCase() {
    return new GetBattleRankingUseCase(MainActivityComponent.createInsertLogsUseCase(parentComponent), appComponent.battlesRepository.get(), appComponent.userRepository.get());
  }

  public final TopPresenter getTopPresenter() {
    // Combines the goals server source, the challenges repository and a dispatcher provider from
    // the utility module. Both top fragment inject methods call this.
    return new TopPresenter(appComponent.goalsServerSource.get(), appComponent.challengesRepository.get(), UtilityModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(utilityModule));
  }

  // Delegates to the utility module with the activity that the activity component holds at call
  // time. Seven inject methods above rely on this, so the activity must already be set before any
  // of them run.
  public final NetworkConnectivityHelper getNetworkConnectivityHelper() {
    return utilityModule.provideNetworkConnectivityHelper(parentComponent.activity);
  }
}
