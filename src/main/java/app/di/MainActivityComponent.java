/*
 * Activity-level dependency component used by several activities: it fills fields of MainActivity,
 * SplashActivity and VotingActivity from providers on the app component, builds the Hilt
 * view-model factory from a fixed set of view-model keys, and hands out builders for fragment and
 * view components. Each builder receives this component with the app and activity-retained
 * components, so children reach the same providers. onMainActivityReady must run before
 * MainActivity code that reads mainPresenter, navigationResolver or promptViewProvider, such as
 * ProfileTabSelector, PromptObserver and StartVotingAction, or those reads hit null.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.welneria.app.ImageActivity;
import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.data.hilt.NavigatorModule;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase;
import com.welneria.app.gsv2.ui.challenges.domain.GetNewOnBoardingSuggestedChallengeUseCase;
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptViewProvider;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.splash.SplashActivity;
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity;
import com.welneria.app.gsv2.ui.upload.helpers.SubmitPhotosManager;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;
import app.deeplink.MainPresenter;
import app.logs.usecases.InsertLogsUseCase;
import app.onboarding.usecase.GetOnBoardingPhotoSourceUseCase;
import app.onboarding.usecase.GetOnBoardingSectionInfoUseCase;
import app.onboarding.usecase.GetOnBoardingSectionsUseCase;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class MainActivityComponent extends AppSubcomponent {
   /**
    * Same object as this; passed to the fragment and view builders so their components link back
    * to this activity component.
    */
   public final MainActivityComponent self = this;
   public final AppComponent2 appComponent;
   public final ActivityRetainedComponent activityRetainedComponent;
   public final Activity activity;
   public final NavigatorModule navigatorModule;

   /**
    * Only stores its arguments; objects such as PromptViewProvider are made later, anew by each
    * method that needs them.
    */
   public MainActivityComponent(AppComponent2 appComponent, ActivityRetainedComponent activityRetainedComponent, NavigatorModule navigatorModule, Activity activity, EmptyHolder holder) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activity;
      this.navigatorModule = navigatorModule;
   }

   /**
    * Builds an InsertLogsUseCase from the given component's logs repository provider;
    * injectSplashActivity builds the same kind of object inline.
    */
   public static InsertLogsUseCase createInsertLogsUseCase(MainActivityComponent component) {
      return new InsertLogsUseCase(component.appComponent.logsRepository.get());
   }

   /**
    * Guava's ImmutableSet.of takes the first six keys as separate arguments and the rest as one
    * String array, and duplicate keys collapse into one entry. Keys are literal class names or
    * strings returned by a view model's KeyModule provide method.
    */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Keys of the view models that can be created for this activity
      ImmutableSet viewModelKeys = ImmutableSet.of("com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl",
            AnonymousDiscoverChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            AnonymousJoinedChallengesViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            BattleRankingViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomViewModelImpl",
            BattlesContainerViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            new String[]{BattlesDiscoverViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            BattlesFtueViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            BattlesJoinedViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.mvp.billing.BillingViewModelImpl",
            "com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl",
            "com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl",
            "com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl",
            "com.welneria.app.gsv2.ui.challenges.ChallengesViewModel",
            "com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesViewModel",
            FeedSubscriptionViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel",
            "com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordViewModelImpl",
            "com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl", "com.welneria.app.HeaderViewModel",
            IndvBoardViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            IndvEventsViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel",
            JoinedChallengesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl",
            NewStoreViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.gsv2.ui.learn.player.PlayerPageViewModelImpl",
            "com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoViewModel",
            "com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel",
            "com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl",
            "com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl",
            "com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordViewModelImpl",
            "com.welneria.app.gsv2.ui.splash.SplashViewModelImpl",
            StoreContainerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            "com.welneria.app.fragments.rStore.StoreTabViewModel",
            "com.welneria.app.fragments.rStore.StoreViewModel",
            "com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel",
            VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory.provide()});
      // A fresh builder on each call, tied to the app and activity-retained components rather than
      // to this activity component; Hilt's factory uses it to make a view-model component for view
      // models named in the key set.
      ActivityComponentBuilder viewModelCBuilder = new ActivityComponentBuilder(this.appComponent, this.activityRetainedComponent, null);
      // The application comes from the context module's provideApplication, so the factory is tied
      // to the app object, not to this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.applicationContextModule), viewModelKeys, viewModelCBuilder);
   }

   @Override
   public ViewComponentBuilder viewComponentBuilder() {
      // Returns a new, empty builder on every call; its view() must be given before build().
      return new ViewComponent(this.appComponent, this.activityRetainedComponent, this.self, null);
   }

   @Override
   public void onMainActivityReady(MainActivity activity) {
      // Arguments are passed by position, so their order must follow MainPresenter's constructor.
      // Two separate CoroutinesDispatcherProvider objects are made, one inside SubmitPhotosManager
      // and one for the presenter, and the onboarding remote data source provider is read six
      // times, once for each consumer.
      activity.mainPresenter = new MainPresenter(this.appComponent.serverUserDataSource.get(),
            this.appComponent.maintenanceRepository.get(),
            this.appComponent.onBoardingRemoteDataSource.get(),
            this.appComponent.configurationRepository.get(),
            this.appComponent.userRepository.get(),
            this.appComponent.mixpanelAnalytics.get(),
            this.appComponent.errorRemoteDataSource.get(),
            new SubmitPhotosManager(this.appComponent.uploadPhotosRepository.get(), new CoroutinesDispatcherProvider()),
            new CoroutinesDispatcherProvider(),
            new GetOnBoardingSectionsUseCase(this.appComponent.onBoardingRemoteDataSource.get()),
            new GetOnBoardingPhotoSourceUseCase(this.appComponent.onBoardingRemoteDataSource.get()),
            new GetActiveChallengesUseCase(this.appComponent.challengesRepository.get(),
                  new GetNewOnBoardingSuggestedChallengeUseCase(this.appComponent.challengesRepository.get(), this.appComponent.onBoardingRemoteDataSource.get()),
                  this.appComponent.onBoardingRemoteDataSource.get()),
            new GetOnBoardingSectionInfoUseCase(this.appComponent.onBoardingRemoteDataSource.get()),
            this.appComponent.legacyPrefs.get(),
            this.appComponent.prefs.get());
      // Set after the presenter; createOnBoardingProvider below reads this same provider again.
      activity.promptNotificationRepository = this.appComponent.promptNotificationRepository.get();
      // These helpers are new per activity rather than taken from the app component.
      activity.navigationResolver = new NavigationResolver();
      activity.promptViewProvider = new PromptViewProvider();
      // The onboarding store is the newer preference store, the same instance the presenter
      // receives.
      activity.onBoardingStore = this.appComponent.prefs.get();
      // Runs last and draws on the promptNotificationRepository and mixpanelAnalytics providers
      // also used above.
      activity.onBoardingProvider = this.createOnBoardingProvider();
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder on every call; the fragment components it builds all point to this one
      // activity component.
      return new FragmentComponent(this.appComponent, this.activityRetainedComponent, this.self, null);
   }

   /**
    * Makes a new OnBoardingProvider on every call; nothing here caches it.
    */
   public final OnBoardingProvider createOnBoardingProvider() {
      return new OnBoardingProvider(this.appComponent.promptNotificationRepository.get(), this.appComponent.mixpanelAnalytics.get());
   }

   @Override
   public void injectSplashActivity(SplashActivity activity) {
      activity.promptViewProvider = new PromptViewProvider();
      activity.insertLogsUseCase = new InsertLogsUseCase(this.appComponent.logsRepository.get());
   }

   @Override
   public void injectVotingActivity(VotingActivity activity) {
      // Filled from the same onboarding remote data source provider that MainPresenter receives.
      activity.onBoardingRepository = this.appComponent.onBoardingRemoteDataSource.get();
   }

   @Override
   public void onImageReady(ImageActivity activity) {
   }

   @Override
   public void injectUploadPhotoActivity(UploadPhotoActivity activity) {
   }
}
