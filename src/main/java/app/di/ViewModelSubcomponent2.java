package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;

import dagger.hilt.internal.GeneratedComponent;

import app.billing.BillingBindingModule;
import app.store.tab.StoreAbstractModule;
import app.store.tab.StoreBindingModule;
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

import dagger.Subcomponent;

/**
 * Dagger subcomponent whose module list sets which bindings exist inside it. Each
 * _HiltModules.BindsModule contributes that view model to Hilt's view-model map, and a view model
 * whose module is left off this list cannot be obtained through the Hilt view-model factory. The
 * order of entries has no effect, but two modules binding the same key make the Dagger build fail.
 * The billing, feature and store modules supply the dependencies those view models ask for, so
 * removing one can break view models that need nothing else from it.
 */
@Subcomponent(modules = {
    AchievContainerPagerViewModelImpl_HiltModules.BindsModule.class, 
            AnonymousDiscoverChallengesViewModelImpl_HiltModules.BindsModule.class, 
            AnonymousJoinedChallengesViewModelImpl_HiltModules.BindsModule.class, 
            BattleRankingViewModelImpl_HiltModules.BindsModule.class, 
            BattleWaitingRoomViewModelImpl_HiltModules.BindsModule.class, 
            BattlesContainerViewModelImpl_HiltModules.BindsModule.class, 
            BattlesDiscoverViewModelImpl_HiltModules.BindsModule.class, 
            BattlesFtueViewModelImpl_HiltModules.BindsModule.class, 
            BattlesJoinedViewModelImpl_HiltModules.BindsModule.class, 
            BillingBindingModule.class, BlockMemberViewModelImpl_HiltModules.BindsModule.class, 
            CategoriesViewModelImpl_HiltModules.BindsModule.class, 
            ChallengesAchievViewModelImpl_HiltModules.BindsModule.class, 
            ChallengesViewModel_HiltModules.BindsModule.class, 
            DiscoverChallengesViewModel_HiltModules.BindsModule.class, 
            FeedSubscriptionViewModelImpl_HiltModules.BindsModule.class, 
            FirstJoinChallengeViewModel_HiltModules.BindsModule.class, 
            ForgotPasswordViewModelImpl_HiltModules.BindsModule.class, 
            GoalsViewModelImpl_HiltModules.BindsModule.class, FeatureModule.class, 
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class, IndvBoardViewModel_HiltModules.BindsModule.class, 
            IndvEventsViewModelImpl_HiltModules.BindsModule.class, 
            IndvLeagueViewModel_HiltModules.BindsModule.class, 
            JoinedChallengesViewModel_HiltModules.BindsModule.class, 
            LeaguesContentCardViewModelImpl_HiltModules.BindsModule.class, 
            NewStoreViewModelImpl_HiltModules.BindsModule.class, 
            PlayerPageViewModelImpl_HiltModules.BindsModule.class, 
            RandomPhotoViewModel_HiltModules.BindsModule.class, 
            RankingsViewModel_HiltModules.BindsModule.class, 
            ReportMemberViewModelImpl_HiltModules.BindsModule.class, 
            ReportProblemViewModelImpl_HiltModules.BindsModule.class, 
            ResetPasswordViewModelImpl_HiltModules.BindsModule.class, 
            SplashViewModelImpl_HiltModules.BindsModule.class, 
            StoreContainerViewModel_HiltModules.BindsModule.class, 
            StoreAbstractModule.class, StoreBindingModule.class, 
            UploadPhotosViewModel_HiltModules.BindsModule.class, 
            VideosViewModelImpl_HiltModules.BindsModule.class
})
public abstract class ViewModelSubcomponent2 implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
