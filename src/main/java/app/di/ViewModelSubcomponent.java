package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.ChallengesViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels.IndvEventsViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel_HiltModules;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.learn.player.PlayerPageViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.newStore.NewStoreViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.newStore.StoreContainerViewModel_HiltModules;
import com.welneria.app.gsv2.ui.splash.SplashViewModelImpl_HiltModules;
import com.welneria.app.gsv2.ui.upload.viewmodels.UploadPhotosViewModel_HiltModules;

import app.billing.BillingProvidesModule;
import app.store.tab.StoreNetworkModule;
import app.store.tab.StoreProvidesModule;
import dagger.Subcomponent;

/**
 * Dagger subcomponent for view models. Each KeyModule entry contributes one view model's key, so a
 * view model whose KeyModule is left out of this list has no key in this graph.
 */
@Subcomponent(
        modules = {AchievContainerPagerViewModelImpl_HiltModules.KeyModule.class, AnonymousDiscoverChallengesViewModelImpl_HiltModules.KeyModule.class, AnonymousJoinedChallengesViewModelImpl_HiltModules.KeyModule.class, SubcomponentsModule.class, ViewModelModule2.class, BattleRankingViewModelImpl_HiltModules.KeyModule.class, BattleWaitingRoomViewModelImpl_HiltModules.KeyModule.class, BattlesContainerViewModelImpl_HiltModules.KeyModule.class, BattlesDiscoverViewModelImpl_HiltModules.KeyModule.class, BattlesFtueViewModelImpl_HiltModules.KeyModule.class, BattlesJoinedViewModelImpl_HiltModules.KeyModule.class, BillingProvidesModule.class, BlockMemberViewModelImpl_HiltModules.KeyModule.class, CategoriesViewModelImpl_HiltModules.KeyModule.class, ChallengesAchievViewModelImpl_HiltModules.KeyModule.class, ChallengesViewModel_HiltModules.KeyModule.class, DiscoverChallengesViewModel_HiltModules.KeyModule.class, FeedSubscriptionViewModelImpl_HiltModules.KeyModule.class, FirstJoinChallengeViewModel_HiltModules.KeyModule.class, ForgotPasswordViewModelImpl_HiltModules.KeyModule.class, GoalsViewModelImpl_HiltModules.KeyModule.class, ProvidesModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, IndvBoardViewModel_HiltModules.KeyModule.class, IndvEventsViewModelImpl_HiltModules.KeyModule.class, IndvLeagueViewModel_HiltModules.KeyModule.class, JoinedChallengesViewModel_HiltModules.KeyModule.class, LeaguesContentCardViewModelImpl_HiltModules.KeyModule.class, NewStoreViewModelImpl_HiltModules.KeyModule.class, PlayerPageViewModelImpl_HiltModules.KeyModule.class, RandomPhotoViewModel_HiltModules.KeyModule.class, RankingsViewModel_HiltModules.KeyModule.class, ReportMemberViewModelImpl_HiltModules.KeyModule.class, ReportProblemViewModelImpl_HiltModules.KeyModule.class, ResetPasswordViewModelImpl_HiltModules.KeyModule.class, SplashViewModelImpl_HiltModules.KeyModule.class, StoreContainerViewModel_HiltModules.KeyModule.class, StoreProvidesModule.class, StoreNetworkModule.class, UploadPhotosViewModel_HiltModules.KeyModule.class, VideosViewModelImpl_HiltModules.KeyModule.class})
public abstract class ViewModelSubcomponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
