/*
 * Defines the fragment-level Hilt child component, which is created through
 * MainSubcomponentModule. It implements injector interfaces for the app's fragments, dialogs and
 * bottom sheets. Both the generated injectors and several from the app packages are listed. Once
 * any of those screens is attached, its fields can be filled from this one component. Its bindings
 * come from its own modules plus whatever its parent components expose.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.fragments.more.report_a_problem.ReportProblemFragment_GeneratedInjector;
import com.welneria.app.gsv2.data.hilt.UtilityModule;
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.login.LoginErrorDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.signup.EmailSignUpDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.joined.BattlesJoinedFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.AutoFillDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.BoostLockedDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FirstChallengeEndedDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.JoinedChallengeFilterDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.PracticeVotingDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToBoostDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SelectPhotoToSwapDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.VotingJoinedDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog.DiscoverChallengeFilterDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardContainerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs.LeaguesContentCardDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.common.dialogs.ReportIssueBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets.GoalsBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments.BlockedMembersFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs.IssueMemberProfileBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs.ReportMemberProfileBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.learn.player.PlayerPageFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.learn.videos.VideosFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.newStore.NewStoreFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.newStore.StoreContainerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.onboarding.dialogs.MyFirstChallengeWelcomeGiftDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.onboarding.dialogs.WelcomeGiftDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoDialog_GeneratedInjector;
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsContainerFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PhotosGalleryBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.voting.dialogs.BattleVotingInfoBottomSheet_GeneratedInjector;
import com.welneria.app.gsv2.ui.voting.fragments.BaseVotingFragment_GeneratedInjector;
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment_GeneratedInjector;
import app.board.mapper.NotificationsFragmentInjector;
import app.profile.ui.MyPhotosGridFragmentInjector;
import app.profile.ui.ProfileFragmentInjector;
import app.store.tab.StoreFragmentInjector;
import app.store.tab.FragmentInjector;
import app.injection.Injector;
import app.challenges.ChallengeFragmentInjector;
import app.challenges.details.DetailsInjector;
import app.challenges.top.listeners.TopPhotoInjector;

import dagger.Subcomponent;

/**
 * Only EmptySubcomponentModule and UtilityModule are added, so anything else a fragment needs must
 * come from a parent. FragmentComponent ties it to Hilt's fragment scope.
 * DefaultViewModelFactories.FragmentEntryPoint lets Hilt build a fragment's default view-model
 * factory from it, and GeneratedComponent marks it for Hilt's component managers. Each new
 * injected fragment needs its injector interface added here. Without it, the cast Hilt makes on
 * this component during injection fails.
 */
@Subcomponent(
modules = {
        EmptySubcomponentModule.class, UtilityModule.class
})
public  abstract class FragmentsSubcomponent
        implements ReportProblemFragment_GeneratedInjector,
            NotificationsFragmentInjector,
            MyPhotosGridFragmentInjector,
            ProfileFragmentInjector,
            StoreFragmentInjector,
            FragmentInjector,
            CategoriesFragment_GeneratedInjector,
            ChallengesAchievFragment_GeneratedInjector,
            AchievContainerPagerFragment_GeneratedInjector,
    ForgotPasswordDialog_GeneratedInjector,
    LoginDialog_GeneratedInjector,
    LoginErrorDialog_GeneratedInjector,
    ResetPasswordDialog_GeneratedInjector,
    EmailSignUpDialog_GeneratedInjector,
    SignUpDialog_GeneratedInjector,
    BattlesContainerFragment_GeneratedInjector,
    BattlesDiscoverFragment_GeneratedInjector,
    BattlesFtueDialog_GeneratedInjector,
    BattlesJoinedFragment_GeneratedInjector,
    BattleRankingFragment_GeneratedInjector,
    BattleWaitingRoomFragment_GeneratedInjector,
    ChallengesFragment_GeneratedInjector,
    AutoFillDialog_GeneratedInjector,
    BoostLockedDialog_GeneratedInjector,
    FindChallengeDialog_GeneratedInjector,
    FirstChallengeEndedDialog_GeneratedInjector,
    JoinedChallengeFilterDialog_GeneratedInjector,
    PracticeVotingDialog_GeneratedInjector,
    SelectPhotoToBoostDialog_GeneratedInjector,
    SelectPhotoToSwapDialog_GeneratedInjector,
    SwapDialog_GeneratedInjector,
    UnlockChallengeDialog_GeneratedInjector,
    VotingJoinedDialog_GeneratedInjector,
    DiscoverChallengesFragment_GeneratedInjector,
    AnonymousDiscoverChallengesFragment_GeneratedInjector,
    DiscoverChallengeFilterDialog_GeneratedInjector,
    FirstJoinChallengeFragment_GeneratedInjector,
    JoinedChallengesFragment_GeneratedInjector,
    AnonymousJoinedChallengesFragment_GeneratedInjector,
    RandomPhotoFragment_GeneratedInjector,
    RankingsFragment_GeneratedInjector,
    IndvBoardContainerFragment_GeneratedInjector,
    IndvEventsFragment_GeneratedInjector,
    LeaguesContentCardDialog_GeneratedInjector,
    IndvLeaguesFragment_GeneratedInjector,
    ReportIssueBottomSheet_GeneratedInjector,
    GoalsBottomSheet_GeneratedInjector,
    BlockedMembersFragment_GeneratedInjector,
    IssueMemberProfileBottomSheet_GeneratedInjector,
    ReportMemberProfileBottomSheet_GeneratedInjector,
    PlayerPageFragment_GeneratedInjector,
    FeedSubscriptionFragment_GeneratedInjector,
    VideosFragment_GeneratedInjector,
    NewStoreFragment_GeneratedInjector,
    StoreContainerFragment_GeneratedInjector,
    MyFirstChallengeWelcomeGiftDialog_GeneratedInjector,
    WelcomeGiftDialog_GeneratedInjector,
    SharePhotoDialog_GeneratedInjector,
    InitTeamsPagerFragment_GeneratedInjector,
    MessageFragment_GeneratedInjector,
    TeamsContainerFragment_GeneratedInjector,
    PhotosGalleryBottomSheet_GeneratedInjector,
    BattleVotingInfoBottomSheet_GeneratedInjector,
    BaseVotingFragment_GeneratedInjector,
    ScrollImagesFragment_GeneratedInjector,
    Injector,
    ChallengeFragmentInjector,
    TopPhotoInjector,
    DetailsInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent
     {
}
