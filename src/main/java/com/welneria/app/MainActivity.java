/*
 * Runs the main tabbed screen: seven tab fragments sit in a ViewPager that cannot be swiped and is
 * switched from the bottom bar, and other screens are pushed on top into the tabcontent container
 * with a named back-stack entry. The activity is the MainScreenView that MainPresenter drives. It
 * also routes onboarding sections to fragments or activities, handles activity results, and takes
 * notification events from EventBus. Flags such as pendingProfileNav, pendingStoreNav,
 * pendingEventsRefresh, skipNextResume and the static wasStopped are set by one callback and
 * consumed by a later one, such as onBackPressed, onResume or purchaseProduct. onCreate must build
 * the fragments before the pager adapter and presenter calls touch them.
 */
package com.welneria.app;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.CallbackManager;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.braze.ClientEvents;
import com.welneria.app.fragments.more.SettingsFragment;
import com.welneria.app.fragments.notifications.NotificationsTabsFragment;
import com.welneria.app.fragments.profile.FollowersFragment;
import com.welneria.app.fragments.profile.FollowingFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages;
import com.welneria.app.gsv2.data.deeplinks.Footer;
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink;
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs;
import com.welneria.app.gsv2.data.deeplinks.StorePages;
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesListener;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.FindChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView;
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptViewProvider;
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeFragment;
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment;
import com.welneria.app.gsv2.ui.challenges.features.randomPhoto.RandomPhotoFragment;
import com.welneria.app.gsv2.ui.challenges.features.rankings.RankingsFragment;
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets.GoalsBottomSheet;
import com.welneria.app.gsv2.ui.goals.utilities.GoalsCommonHelper;
import com.welneria.app.gsv2.ui.learn.videos.VideosFragment;
import com.welneria.app.gsv2.ui.newStore.StoreContainerFragment;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository;
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView;
import com.welneria.app.gsv2.ui.splash.SplashActivity;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.TeamsIntroductionDialog;
import com.welneria.app.gsv2.ui.teams.fragments.InitTeamsPagerFragment;
import com.welneria.app.gsv2.ui.teams.fragments.JoinedTeamBaseFragment;
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment;
import com.welneria.app.gsv2.ui.teams.fragments.TeamChatFragment;
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragment;
import com.welneria.app.gsv2.ui.teams.fragments.TeamPagerFragmentKt;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsBaseFragment;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsContainerFragment;
import com.welneria.app.gsv2.ui.teams.fragments.TeamsListFragment;
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper;
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers;
import com.welneria.app.gsv2.ui.teams.models.FacebookConnectionResponse;
import com.welneria.app.gsv2.ui.teams.models.NewTeamsInvites;
import com.welneria.app.gsv2.ui.upload.customviews.PhotoUploadProgressCustomView;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.io.ToPracticeChallenge;
import com.welneria.app.gsv2.ui.upload.io.ToProfile;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import com.welneria.app.gsv2.ui.upload.helpers.UploadPhotosConstants;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;
import com.welneria.app.gsv2.utilities.extensions.ActivityExtKt;
import com.welneria.app.util.extensions.BottomNavigationViewExtKt;
import com.welneria.app.gsv2.utilities.extensions.FragmentManagerExtKt;
import com.welneria.app.managers.DataManager;
import com.welneria.app.models.Followee;
import com.welneria.app.models.NewNotifications;
import com.welneria.app.models.Notification;
import com.welneria.app.mvp.billing.BillingViewModelImpl;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;
import com.welneria.app.network.NotificationsResponse;
import com.welneria.app.types.EventType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.Constants;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.views.GuruBottomNavigationView;
import com.welneria.app.views.NoSwipeViewPager;
import com.welneria.data.common.models.BaseResponse;
import com.welneria.domain.features.billing.models.Product;
import com.welneria.domain.features.billing.models.local.PurchaseMode;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.domain.features.challenges.models.Member;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.onboarding.models.OnBoarding;
import com.welneria.domain.features.onboarding.models.OnBoardingSection;
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages;
import com.welneria.domain.features.upload.models.UploadPhoto;

import app.billing.BillingViewModel;
import app.deeplink.ChallengeToVoteLoader;
import app.deeplink.IntentDeepLinkTask;
import app.deeplink.MainPresenter;
import app.deeplink.MainScreenView;
import app.deeplink.OnCreateCollector;
import app.deeplink.OnCreateSlotsCollector;
import app.deeplink.OnStartCollector;
import app.deeplink.OnStartErrorCollectorCoroutine;
import app.deeplink.DeepLinkHandler;
import app.deeplink.StartTimerRunnable;
import app.deeplink.UploadPhotoTask;
import app.deeplink.UserProfileTask;
import app.di.BackStackChangedListener;
import app.di.BaseActivity2;
import app.di.BottomNavListener;
import app.di.HeaderInfoObserver;
import app.di.HeaderCallbacks;
import app.di.LoadingToggler;
import app.di.NotificationsLoader;
import app.di.PromptObserver;
import app.di.PageSelectRunnable;
import app.di.ProfileTabSelector;
import app.di.SearchPhotoCallback;
import app.di.MainRefreshTask;
import app.di.StartVotingAction;
import app.di.IntentHandlerRunnable;
import app.di.StoreProductsObserver;
import app.di.TabRefreshRunnable;
import app.di.ToolbarVisibilityListener;
import app.di.BrazeEventPoller;
import app.di.FindChallengeUploadListener;
import app.di.UploadPermissionListener;
import app.onboarding.nav.BottomNavScreens;
import app.onboarding.nav.ScreenType;
import app.achievements.ui.FragmentListPagerAdapter;
import app.analytics.AnalyticsTracker;
import app.analytics.BrazeEventsSyncCallback;
import app.analytics2.AnalyticsEvent;
import app.autosubmit.InviteFriendsDialog;
import app.config.RemoteConfig;
import app.ui.offers.StarterPackDialog;
import app.events.TimedEntryHolder;
import app.board.mapper.NotificationsFragment;
import app.profile.ui.BaseGridFragment;
import app.profile.ui.ProfileTab;
import app.data.source.DataPreferences;
import app.auth.state.LoginState;
import app.onboarding.model.OnBoardingSectionInfo;
import app.onboarding.model.OnBoardingStep;
import app.onboarding.model.PhotoSource;
import app.onboarding.usecase.GetOnBoardingSectionsUseCase;
import app.ui.fullimage.DebugLog;
import app.ui.fullimage.PreferencesStore;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import app.network.api.ServerApiProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainActivity extends BaseActivity2 implements MainScreenView, TeamsIntroductionDialog.OnTeamsIntroductionDialogListener,
        MessageFragment.MessageFragmentListener, ChallengesListener {

    /**
     * Two minutes in milliseconds: 1000 * 60 * 2 = 120000. Being private, it is read only here,
     * where it seeds the public stopTimeoutMs.
     */
    private static final long TOO_MUCH_TIME = 1000 * 60 * 2;
    /**
     * Seeds newTeamInvitesEnabled. While that flag stays false, checkNewTeamInvites never sends
     * its server request.
     */
    private static final boolean CHECK_NEW_TEAM_INVITES = false;

    static {
        // A static initializer runs once when the class is loaded, before any instance exists. It
        // turns on AppCompat's support for vector drawables referenced from resources, so layouts
        // can use them on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.bottomNavigationView) public GuruBottomNavigationView mBottomBar;
    @BindView(R.id.progressBarMain) public ProgressBar progressBarMain;
    @BindView(R.id.viewAnimation) public LottieAnimationView viewAnimation;
    @BindView(R.id.viewFakeDaily) public ImageView mViewFakeDaily;
    @BindView(R.id.layoutLottieGSPb) public View layoutLottieGSPb;
    /**
     * Not bound by ButterKnife. onCreate looks it up with findViewById after the rest of setup.
     */
    public PhotoUploadProgressCustomView photoUploadProgress;
    @BindView(R.id.viewPagerMain) public NoSwipeViewPager viewPagerMain;

    /**
     * Set only by purchaseProduct and never cleared in this class. Once it is non-null, later
     * purchaseProduct calls that reach the dialog branch return without showing a second dialog.
     */
    public StarterPackDialog productDialog;
    /**
     * Set by showErrorMessage. The next purchaseProduct call sees it, opens the store tab instead
     * of the starter-pack dialog, and clears it.
     */
    public boolean pendingProductPurchase;
    /**
     * Set by openChallengeEvents. The next back press asks the challenges fragment for
     * HANDLE_LOTTIE on its events page and clears it.
     */
    public boolean pendingEventsRefresh;
    /**
     * pendingProfileNav and pendingStoreNav are set when the profile or store screen is opened
     * although it is not a bottom-nav item. onBackPressed then returns to the default screen
     * instead of normal back handling.
     */
    public boolean pendingProfileNav;
    public boolean pendingStoreNav;
    /**
     * Set by refreshFeed. The next onResume clears it and returns early, skipping the refresh
     * steps that follow the pending-payment check.
     */
    public boolean skipNextResume;

    /**
     * Each tab fragment is created fresh or recovered from the FragmentManager in initFragments.
     * The same instances fill mPageFragments, so these fields and the pager always point at the
     * same objects.
     */
    public ChallengesFragment mChallengesFragment;
    public BattlesContainerFragment mBattlesFragment;
    public ProfileFragment mProfileFragment;
    public StoreContainerFragment mStoreFragment;
    public VideosFragment mVideosFragment;
    public NotificationsTabsFragment mNotificationsFragment;
    public TeamsContainerFragment mTeamsFragment;

    public TeamsContainerFragment getTeamsFragment() {
        return mTeamsFragment;
    }

    /**
     * Seven slots indexed by BottomNavScreens.indexInNav. The pager adapter and pageChangeListener
     * both read it by position, so slot order must match the bottom-bar order.
     */
    public Fragment[] mPageFragments;

    /**
     * Static, so it is shared by every MainActivity instance in the process. onStop sets it;
     * onResume clears it and refreshes the individual events once.
     */
    public static boolean wasStopped = false;
    /**
     * Gate read by checkNewTeamInvites. It starts from CHECK_NEW_TEAM_INVITES and is public
     * static, so code elsewhere can switch it.
     */
    public static boolean newTeamInvitesEnabled = CHECK_NEW_TEAM_INVITES;

    /**
     * hidePromptView hides it and sets it back to null, so a second call does nothing.
     */
    public PromptView promptView = null;

    /**
     * When non-null, every activity result is forwarded to it at the end of onActivityResult,
     * whatever the request code.
     */
    public CallbackManager facebookCallbackManager;

    /**
     * Used without null checks from onCreate onward, including in onStart and onDestroy.
     */
    @Inject
    public MainPresenter mainPresenter;

    /**
     * The last tab shown other than notifications: showPhotoPreview skips NOTIFICATION_SCREEN when
     * updating it. Back handling returns to it, and the teams-invite and teams-page checks compare
     * against it.
     */
    @NotNull
    public ScreenType lastScreen;
    public ScreenType initialScreen;

    /**
     * Time passed to the most recent checkNewTeamInvites call that actually started a request.
     */
    public long lastVoteCheckTime = 0L;
    /**
     * Public and static, and starts at 120000 ms.
     */
    public static long stopTimeoutMs = TOO_MUCH_TIME;
    /**
     * True while no invite check is in flight. checkNewTeamInvites clears it before its request,
     * and only the success callback sets it back to true.
     */
    public boolean voteCheckIdle = true;
    /**
     * Set when a new team invite arrives while the teams tab is not the last screen. At the same
     * moment the teams tab gets a badge.
     */
    public boolean teamsInvitePending = false;
    /**
     * switchUserMode makes this true only for LOGGED_IN. While it is false, onBackPressed stops
     * after the notification and teams-bottom-sheet checks and never reaches tab or back-stack
     * navigation.
     */
    public boolean canHandleBack = true;

    /**
     * Registered on the support FragmentManager in onCreate, together with a
     * ToolbarVisibilityListener, so both hear every back-stack change.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new BackStackChangedListener(this);

    /**
     * Both view models come from ViewModelProvider(this) in onCreate. They are scoped to this
     * activity and outlive a configuration change.
     */
    public BillingViewModel billingViewModel;
    public HeaderViewModel headerViewModel;

    @Inject public PromptNotificationRepository promptNotificationRepository;

    @Inject public NavigationResolver navigationResolver;

    @Inject public PromptViewProvider promptViewProvider;

    @Inject public DataPreferences onBoardingStore;

    @Inject public OnBoardingProvider onBoardingProvider;

    /**
     * Tells onBoardingProvider where to draw onboarding hints. The GOALS_PROFILE step is anchored
     * to the profile item's view in the bottom bar, and every other step to the whole bottom bar.
     * Neither a highlight view nor a scrollable parent is ever supplied.
     */
    public final OnBoardingViewProvider onBoardingViewProvider = new OnBoardingViewProvider() {
        @Override public View provideAnchorView(OnBoardingStep onBoardingStep) {
            if (onBoardingStep == OnBoardingStep.GOALS_PROFILE) {
                return BottomNavigationViewExtKt.getViewFromMenuItem(mBottomBar, R.id.profile);
            } else {
                return mBottomBar;
            }
        }

        @Override public View provideHighlightView(OnBoardingStep onBoardingStep) {
            return null;
        }

        @Override public ViewGroup provideScrollableParent(OnBoardingStep onBoardingStep) {
            return null;
        }
    };

    /**
     * Shows or hides the shared header whenever a page is selected. onResume removes it and then
     * adds it back, so repeated resumes leave exactly one registration.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageSelected(int position) {
            // A null slot fails the instanceof test below, so selecting it hides the header. The
            // position must lie in 0..6 or the array access throws.
            Fragment[] fragments = mPageFragments;
            // Pages that are not a HeaderCallbacks, or that do not want the header by default, hide
            // it.
            if (fragments[position] instanceof HeaderCallbacks && ((HeaderCallbacks) fragments[position]).needToShowHeaderByDefault()) {
                // Order matters here: header info is published and the header's listener is reset
                // before the fragment is told the header is shown and the header becomes visible.
                headerViewModel.publishHeaderInfo();
                getHeaderView().resetListener();
                ((HeaderCallbacks) mPageFragments[position]).onHeaderShown();
                getHeaderView().setVisibility(View.VISIBLE);
            } else {
                getHeaderView().setVisibility(View.GONE);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {}

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    };

    public MainActivity() {
        ScreenType.Companion companion = ScreenType.Companion;
        initialScreen = companion.defaultScreen();
        lastScreen = companion.defaultScreen();
    }

    /**
     * Runs each time the activity becomes visible. The coroutines below are launched in
     * GlobalScope, so they keep running after onStop until the next onStart or onDestroy cancels
     * them.
     */
    @Override public void onStart() {
        super.onStart();
        MainPresenter presenter = mainPresenter;
        GlobalScope scope = GlobalScope.INSTANCE;
        // Both collectors run on the IO dispatcher. Their jobs are kept on the presenter so
        // onDestroy can cancel them. Each onStart cancels and replaces the stored jobs.
        if (presenter.onStartJob != null) {
            presenter.onStartJob.cancel(null);
        }
        if (presenter.onStartErrorJob != null) {
            presenter.onStartErrorJob.cancel(null);
        }
        presenter.onStartJob = BuildersKt.launch(scope, presenter.dispatchers.getIo(), CoroutineStart.DEFAULT,
                new OnStartCollector(presenter, null));
        presenter.onStartErrorJob = BuildersKt.launch(scope, presenter.dispatchers.getIo(), CoroutineStart.DEFAULT,
                new OnStartErrorCollectorCoroutine(presenter, null));
    }

    /**
     * The flag is consumed by the next onResume, which then refreshes the individual events once.
     */
    @Override public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    /**
     * Stores the notification on the notifications fragment as pending; selectTab clears it again.
     * This assumes initFragments has already set mNotificationsFragment.
     */
    @Override public void showNotification(@NotNull Notification notification) {
        mNotificationsFragment.pendingNotification = notification;
        if (!Intrinsics.areEqual("release", "release")) {
            PrintStream out = System.out;
            StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            String className = element.getClassName();
            out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
        }
    }

    /**
     * With isGoToViewer the events data is refreshed first. pendingEventsRefresh then makes the
     * next back press replay the events animation. The deep link is built from enum names joined
     * by slashes, for example CHALLENGES/BOARDS/EVENTS, and the challenges tab is then selected
     * with pull-down.
     */
    public void openChallengeEvents(boolean isGoToViewer) {
        if (isGoToViewer) {
            refreshIndvEvents();
        }
        pendingEventsRefresh = true;
        HandleDeepLink.INSTANCE.handle(Footer.CHALLENGES.name() + "/" +
                ChallengesPages.BOARDS.name() + "/"+ MemberBoardTabs.EVENTS.name());
        mBottomBar.selectScreen(ScreenType.CHALLENGE_SCREEN, true);
    }

    /**
     * The presenter's openHome request only refreshes purchases here; the tab does not change.
     */
    @Override public void openHome() {
        billingViewModel.refreshPurchases();
    }

    /**
     * When the store is not a bottom-nav item, the presenter is told to select it and
     * pendingStoreNav makes the next back press return to the default screen. In both cases the
     * bar then selects the store with pull-down.
     */
    public void openStoreTab() {
        ScreenType storeScreen = ScreenType.STORE_SCREEN;

        if (!BottomNavScreens.INSTANCE.isVisibleInNav(storeScreen)) {
            pendingStoreNav = true;
            mainPresenter.selectScreen(storeScreen);
        }

        mBottomBar.selectScreen(storeScreen, true);
    }

    /**
     * Works like openStoreTab, but sets pendingProfileNav and passes isGoToMyPhotos through as the
     * pull-down argument.
     */
    public final void openProfileTab(boolean isGoToMyPhotos) {
        ScreenType profileScreen = ScreenType.PROFILE_SCREEN;

        if (!BottomNavScreens.INSTANCE.isVisibleInNav(profileScreen)) {
            pendingProfileNav = true;
            mainPresenter.selectScreen(profileScreen);
        }

        mBottomBar.selectScreen(profileScreen, isGoToMyPhotos);
    }

    /**
     * Only clears the badge for the screen. It does nothing until the bottom bar is bound.
     */
    public void updateBottomBarSelection(ScreenType screen) {
        if (mBottomBar != null) {
            mBottomBar.clearBadge(screen);
        }
    }

    /**
     * Two paths. After showErrorMessage has set the flag, the store tab opens and the flag is
     * cleared, and no dialog appears. Otherwise a StarterPackDialog with the product under the
     * "product" key is shown, unless one was already created earlier.
     */
    @Override public void purchaseProduct(@NotNull Product product) {
        if (pendingProductPurchase) {
            openStoreTab(3, false, null);
            pendingProductPurchase = false;
        } else {
            if (productDialog != null) return;
            StarterPackDialog dialog = new StarterPackDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            dialog.setArguments(bundle);
            productDialog = dialog;
            dialog.show(getSupportFragmentManager(), StarterPackDialog.TAG);
        }
    }

    /**
     * Fire-and-forget request: it runs on the RxJava io scheduler and its result is observed on
     * the main thread. The callback adds no overrides, so success and failure get the base
     * callback's handling under the "reset_new_invitation" label.
     */
    public final void resetNewTeamsInvites() {
        ApiServiceBuilder.INSTANCE.getDependentVersion().resetNewTeamsInvites().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetroBaseCallback<BaseResponse>("reset_new_invitation", null) {});
    }

    /**
     * Each request-code block below is tested on its own, in this order. The Google Photos and
     * Facebook forwarding at the end runs for every result.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainPresenter presenter = mainPresenter;
        // The preference defaults to true, so the welcome is shown only when
        // "newbie_vote_congrats" was stored as false. commit() writes it back synchronously as
        // true, so the welcome appears at most once.
        if (requestCode == Constants.REQUEST_CODE_VOTE_FROM_TUTORIAL && !AppManager.instance.userSession.preferences.getBoolean("newbie_vote_congrats", true)) {
            AppManager.instance.userSession.editor.putBoolean("newbie_vote_congrats", true).commit();
            MainScreenView view = presenter.getView();
            if (view != null) {
                view.showWelcome();
            }
        }
        // For image-viewer results, followee lists are applied first. Then exactly one follow-up
        // action is chosen, in this order: open a member profile, open the store, open team chat,
        // swap an image, or follow a deep link. The splash is hidden after any of them.
        if (requestCode == Constants.REQUEST_CODE_IMAGE_VIEWER && data != null) {
            ArrayList followed = data.getParcelableArrayListExtra("followed");
            ArrayList unfollowed = data.getParcelableArrayListExtra("unfollowed");
            if (followed != null && unfollowed != null) {
                MainScreenView view = presenter.getView();
                if (view != null) {
                    view.updateFollowees(followed, unfollowed);
                }
            }
            Member member = (Member) data.getParcelableExtra("member");
            if (member != null) {
                // A Handler made with no Looper binds to the calling thread's looper, which is the
                // main thread in onActivityResult. The task therefore runs after this callback
                // returns.
                new Handler().post(new UserProfileTask(member, presenter));
            } else if (data.getBooleanExtra("swap", false)) {
                // A true "swap" flag opens the store at tab 0 without the starter pack or a
                // section.
                MainScreenView view = presenter.getView();
                if (view != null) {
                    view.openStoreTab(0, false, null);
                }
            } else if (data.getBooleanExtra("ImageActivity.Navigate_to_chat", false)) {
                // Opens the team pager on its chat page when the viewer asked to go to chat.
                MainScreenView view = presenter.getView();
                if (view != null) {
                    view.openTeamsPostJoined(TeamsPostJoinedPages.CHAT);
                }
            } else {
                // Only reached when no member was returned and neither the swap nor the chat flag
                // is set.
                String imageIdToSwap = data.getStringExtra("ImageActivity.Image_id_to_swap");
                if (imageIdToSwap != null && imageIdToSwap.length() > 0) {
                    Parcelable challengeExtra = data.getParcelableExtra("challenge_extra");
                    // checkNotNull throws if an image id came back without a "challenge_extra"
                    // parcelable, so the viewer must always send both together.
                    Intrinsics.checkNotNull(challengeExtra);
                    OpenChallenge challenge = (OpenChallenge) challengeExtra;
                    String imageId = data.getStringExtra("ImageActivity.Image_id_to_swap");
                    Intrinsics.checkNotNull(imageId);
                    // The upload task is started 300 ms later rather than at once.
                    new Handler().postDelayed(new UploadPhotoTask(presenter, imageId, challenge), 300L);
                } else if (data.hasExtra("ImageActivity.DeepLink")) {
                    // Only checked when no image id to swap was returned. The deep-link intent is
                    // replayed 150 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new IntentDeepLinkTask(data), 150L);
                }
            }
            // Runs after every image-viewer result that carried data, whichever branch was taken
            // above.
            MainScreenView view = presenter.getView();
            if (view != null) {
                view.hideSplash();
            }
        }
        // A returned onboarding section continues onboarding. Without
        // one, only the joined challenges are refreshed.
        if (requestCode == VotingActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Even with RESULT_OK, data may be null. Both extras then fall back to null and the
            // joined challenges are refreshed.
            OnBoardingSection onBoardingSection = data != null
                    ? (OnBoardingSection) data.getParcelableExtra("On_boarding_section") : null;
            OpenChallenge challenge = data != null ? (OpenChallenge) data.getParcelableExtra("challenge") : null;
            if (onBoardingSection != null) {
                presenter.showOnBoardingSection(onBoardingSection, challenge, null);
            } else {
                MainScreenView view = presenter.getView();
                if (view != null) {
                    view.updateMyChallenges();
                }
            }
        }
        // A successful upload-activity result is handed to the presenter with its intent.
        if (requestCode == UploadPhotosConstants.UPLOAD_PHOTO_ACTIVITY_REQ_CODE && resultCode == RESULT_OK) {
            presenter.handleUploadIntent(data);
        }
        // Uploads started from either onboarding flow. On success the result goes to the presenter
        // like a normal upload. On cancel or failure the onboarding manager rolls back one step
        // and the section it returns is shown again.
        if (CollectionsKt.listOf(new Integer[]{UploadPhotosConstants.UPLOAD_PHOTO_WHILE_ON_EXPANDED_BOARDING_REQ_CODE, UploadPhotosConstants.UPLOAD_PHOTO_WHILE_ON_NEW_BOARDING_REQ_CODE}).contains(requestCode)) {
            if (resultCode == RESULT_OK) {
                presenter.handleUploadIntent(data);
            } else {
                // Only the expanded onboarding flow also calls resetScroll before the rollback.
                // When the presenter's view is this activity, that opens FindChallengeDialog.
                if (requestCode == UploadPhotosConstants.UPLOAD_PHOTO_WHILE_ON_EXPANDED_BOARDING_REQ_CODE) {
                    MainScreenView view = presenter.getView();
                    if (view != null) {
                        view.resetScroll();
                    }
                }
                OnBoardingSection onBoardingSection = presenter.onBoardingManager.rollback();
                MainScreenView view = presenter.getView();
                if (view != null) {
                    view.showOnBoardingSection(onBoardingSection, null, null, null);
                }
            }
        }
        // Called for every result; the helper itself decides from the request code whether the
        // result is its own.
        GuruUtil.processGooglePhotosResult(this, requestCode, resultCode, data);
        if (facebookCallbackManager != null) facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On re-creation the FragmentManager has already restored the tab fragments, so they are
     * matched back by type. On a fresh start new ones are built with onboarding arguments. A type
     * that was not restored leaves its field, and its pager slot, null.
     */
    private void initFragments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Every fragment the manager holds is tested, including pushed screens and dialogs.
            // Only the seven tab types are kept.
            for (Fragment fragment: getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BattlesContainerFragment) {
                    mBattlesFragment = (BattlesContainerFragment) fragment;
                } else if (fragment instanceof ChallengesFragment) {
                    mChallengesFragment = (ChallengesFragment) fragment;
                } else if (fragment instanceof ProfileFragment) {
                    mProfileFragment = (ProfileFragment) fragment;
                } else if (fragment instanceof StoreContainerFragment) {
                    mStoreFragment = (StoreContainerFragment) fragment;
                } else if (fragment instanceof VideosFragment) {
                    mVideosFragment = (VideosFragment) fragment;
                } else if (fragment instanceof NotificationsTabsFragment) {
                    mNotificationsFragment = (NotificationsTabsFragment) fragment;
                } else if (fragment instanceof TeamsContainerFragment) {
                    mTeamsFragment = (TeamsContainerFragment) fragment;
                }
            }
        } else {
            GetOnBoardingSectionsUseCase sectionsUseCase = mainPresenter.onBoardingSectionsUseCase;
            kotlin.Pair getOnBoardingResult;
            // The new onboarding flow offers DiscoverPracticeChallenge only while it is not
            // completed. It resumes the saved last section only when that section's ordinal is above
            // 2.
            if (sectionsUseCase.getRepository().isNewOnBoarding()) {
                OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge discoverSection =
                        sectionsUseCase.getRepository().isSectionCompleted(new OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge())
                                ? null : new OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge();
                OnBoardingSectionInfo lastSection = sectionsUseCase.getRepository().getOnBoardingSectionInfo();
                // Worked case: a saved section with ordinal 3 is passed on as the section to
                // resume; ordinal 2 or lower is dropped to null. The saved info is dereferenced,
                // so the repository must always return one.
                if (!(lastSection.getOnBoardingSection().getOrdinal() > 2)) {
                    lastSection = null;
                }
                OnBoardingSection section = lastSection != null ? lastSection.getOnBoardingSection() : null;
                getOnBoardingResult = new kotlin.Pair<>(discoverSection, section);
            } else {
                // Expanded flow: MiniTour is offered until it is completed. The second section is
                // ReceiveVotes until that is done, then ReceiveVotes2 until that is done, then
                // null. So with only ReceiveVotes completed, ReceiveVotes2 is chosen.
                OnBoardingSection.ExpandedOnBoardingSection.MiniTour tour =
                        sectionsUseCase.getRepository().isSectionCompleted(new OnBoardingSection.ExpandedOnBoardingSection.MiniTour())
                                ? null : new OnBoardingSection.ExpandedOnBoardingSection.MiniTour();
                OnBoardingSection.ExpandedOnBoardingSection section =
                        sectionsUseCase.getRepository().isSectionCompleted(new OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes())
                                ? sectionsUseCase.getRepository().isSectionCompleted(new OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes2())
                                        ? null : new OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes2()
                                : new OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes();
                getOnBoardingResult = new kotlin.Pair<>(tour, section);
            }
            // The pair's second element, the section to resume, is the first argument, and the
            // introductory section is the second.
            mChallengesFragment = ChallengesFragment.Companion.getInstance((OnBoardingSection) getOnBoardingResult.getSecond(),
                    (OnBoardingSection) getOnBoardingResult.getFirst());
            mBattlesFragment = BattlesContainerFragment.Companion.newInstance();
            // The profile fragment shows a back key only when profile is not a bottom-nav item.
            // The store fragment receives the same flag for the store screen.
            boolean showBackKey = !BottomNavScreens.INSTANCE.isVisibleInNav(ScreenType.PROFILE_SCREEN);
            Bundle profileArgs = new Bundle();
            profileArgs.putBoolean("show_back_key", showBackKey);
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setArguments(profileArgs);
            mProfileFragment = profileFragment;
            mStoreFragment =  StoreContainerFragment.newInstance(!BottomNavScreens.INSTANCE.isVisibleInNav(ScreenType.STORE_SCREEN));
            mVideosFragment = new VideosFragment();
            mNotificationsFragment = new NotificationsTabsFragment();
            mTeamsFragment = new TeamsContainerFragment();
        }

        // Exactly seven slots. indexInNav must give each of the seven screens a distinct index in
        // 0..6, or a slot is overwritten or the array access throws
        // ArrayIndexOutOfBoundsException.
        mPageFragments = new Fragment[7];
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.LEARN_SCREEN)] = mVideosFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.BATTLE_SCREEN)] = mBattlesFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.CHALLENGE_SCREEN)] = mChallengesFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.TEAMS_SCREEN)] = mTeamsFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.STORE_SCREEN)] = mStoreFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.PROFILE_SCREEN)] = mProfileFragment;
        mPageFragments[BottomNavScreens.INSTANCE.indexInNav(ScreenType.NOTIFICATION_SCREEN)] = mNotificationsFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are created first because refreshPurchases, the header views and the
        // observers below all need them.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModelImpl.class);
        headerViewModel = new ViewModelProvider(this).get(HeaderViewModel.class);

        // Must run before anything touches the tab fragments: the deep-link arguments set on
        // mTeamsFragment below and the pager adapter both depend on it.
        initFragments(savedInstanceState);

        // Set again on every onResume, so it points at the activity that most recently came to the
        // front.
        AppManager.instance.currentActivity = this;

        // The presenter's view is attached here, before its getView() is called below, and
        // EventBus delivery starts.
        mainPresenter.attachView(this);
        // Paired with the unregister in onDestroy, so the @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);

        // Subscribes to the "global" Firebase Messaging topic only when the Play Services check
        // passes.
        if (GuruUtil.checkPlayServices(new WeakReference<>(this))) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        }
        // Posted to the main looper and run 1000 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new IntentHandlerRunnable(this), 1000L);

        String deepLink = getIntent().getStringExtra("deepLink");
        // Matches deep links of the form teams/chat/ followed by digits. For example,
        // "teams/chat/42" splits into three parts, and 42 becomes the teams fragment's chat start
        // argument.
        if (deepLink != null && Pattern.matches("(^(teams)[/]chat[/][0-9]+$)", deepLink)) {
            String[] parts = deepLink.split("/");
            // The regex already guarantees three parts. The parse below can still fail on a digit
            // string beyond the long range, and that case is silently skipped.
            if (parts.length == 3) {
                try {
                    Bundle teamsArgs = new Bundle();
                    teamsArgs.putLong("TeamsContainerFragment.Chat_start_date_time", Long.parseLong(parts[2]));
                    mTeamsFragment.setArguments(teamsArgs);
                } catch (NumberFormatException ignored) {
                    // an unparsable chat start time is ignored
                }
            }
        }

        // The presenter's view starts on the default screen, without pull-down.
        MainScreenView view = mainPresenter.getView();
        if (view != null) {
            view.setPhotoSelected(ScreenType.Companion.defaultScreen(), false);
        }
        // Bottom-bar taps go through BottomNavListener, which is given this activity.
        mBottomBar.setListener(new BottomNavListener(this));

        // First purchase refresh. onResume later queries purchases again.
        billingViewModel.refreshPurchases();

        // Paired with the ToolbarVisibilityListener added further down. Both are attached to the
        // same manager.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // The adapter is given the same array initFragments filled, so pager positions equal
        // indexInNav values.
        viewPagerMain.setAdapter(new FragmentListPagerAdapter(
                getSupportFragmentManager(), mPageFragments));
        // Swiping is turned off, so pages change only through setCurrentItem, as in
        // showPhotoPreview.
        viewPagerMain.setPagingEnabled(false);
        // With seven pages the farthest page is six positions away, so a limit of 8 keeps every
        // created page alive instead of destroying off-screen tabs.
        viewPagerMain.setOffscreenPageLimit(8);
        layoutLottieGSPb.setVisibility(View.GONE);

        // The first onCreate in the process enables analytics and starts a thread running
        // BrazeEventPoller.INSTANCE. While analytics stays enabled, later onCreate calls do not
        // start another thread.
        if (!AnalyticsTracker.INSTANCE.getEnabled()) {
            AnalyticsTracker.INSTANCE.setEnabled(true);
            new Thread(BrazeEventPoller.INSTANCE).start();
        }
        // Load tracking codes
        if (!TextUtils.isEmpty(AppManager.instance.userSession.getToken())) {
            // Tracking codes and email settings are fetched only when a session token exists.
            DataManager.getInstance().fetchTrackingCodes();
            DataManager.getInstance().getEmailSettings();
            // The push token is registered with the server only when a "gcm_token" is stored. The
            // call is enqueued asynchronously and its result goes to SearchPhotoCallback.
            if (!TextUtils.isEmpty(AppManager.instance.userSession.preferences.getString("gcm_token", null))
                    && !TextUtils.isEmpty(AppManager.instance.userSession.getToken())) {
                AppManager appManager = AppManager.instance;
                appManager.serverApi.gcmRegister(appManager.userSession.preferences.getString("gcm_token", null))
                        .enqueue(new SearchPhotoCallback(this));
            }
        }
        // Not bound by ButterKnife, so it is looked up directly from the inflated layout.
        photoUploadProgress = (PhotoUploadProgressCustomView) findViewById(R.id.photoUploadProg);

        MainPresenter presenter = mainPresenter;
        GlobalScope scope = GlobalScope.INSTANCE;
        // Neither job is stored, so onDestroy does not cancel them. With EmptyCoroutineContext in
        // GlobalScope, the slots collector runs on the default dispatcher.
        BuildersKt.launch(scope, presenter.dispatchers.getIo(), CoroutineStart.DEFAULT, new OnCreateCollector(presenter, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCreateSlotsCollector(presenter, null));
        // StartTimerRunnable runs 3000 ms after onCreate.
        new Handler().postDelayed(new StartTimerRunnable(presenter), 3000L);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ToolbarVisibilityListener listener = new ToolbarVisibilityListener(this);
        fragmentManager.addOnBackStackChangedListener(listener);

        // Observers
        billingViewModel.getPurchaseState().observe(this, new StoreProductsObserver(this));

        // These observers are bound to this activity's lifecycle and are removed when it is
        // destroyed. HeaderInfoObserver receives what pageChangeListener publishes through
        // headerViewModel.publishHeaderInfo.
        promptNotificationRepository.getPromptNotificationLiveData().observe(this, new PromptObserver(this));

        headerViewModel.getHeaderInfo().observe(this, new HeaderInfoObserver(this));
    }

    @Override public void onDestroy() {
        // Cancels the three jobs the presenter stores, so the collectors launched in onStart stop
        // with the activity.
        super.onDestroy();
        MainPresenter presenter = mainPresenter;
        Job onStartJob = presenter.onStartJob;
        if (onStartJob != null) {
            onStartJob.cancel(null);
        }
        Job onStartErrorJob = presenter.onStartErrorJob;
        if (onStartErrorJob != null) {
            onStartErrorJob.cancel(null);
        }
        Job backgroundJob = presenter.backgroundJob;
        if (backgroundJob != null) {
            backgroundJob.cancel(null);
        }
        // Ends the EventBus registration made in onCreate, so the @Subscribe handlers no longer
        // fire on a destroyed activity.
        EventBus.getDefault().unregister(this);
        GoalsCommonHelper.INSTANCE.destroy();
    }

    /**
     * Logs a fixed marker and then leaves the key to default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.INSTANCE.logMessage("XXX");
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Delivered on the main thread. It clears the back stack, switches to the challenges tab and
     * opens the joined page in its active layout. An exception is only printed, so the steps after
     * a failing one are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimedEntryHolder timedEntryHolder) {
        try {
            hideLoading();
            mBottomBar.setCurrentItem(ScreenType.CHALLENGE_SCREEN);
            mChallengesFragment.setCurrentItem(ChallengesPages.JOINED,
                    JoinedChallengesFragment.Layout.ACTIVE);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * A new intent delivered to this running activity is handed to the presenter, which decides
     * how to handle it.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mainPresenter.onNewIntent(intent);
    }

    /**
     * Applies a pushed notification to the notifications fragment's loaded response, but only once
     * that response exists; before then the event is dropped. Votes go to the votes tab (title
     * index 1), other events except CHALLENGE_SUGGEST go to activity (index 0), and suggestions
     * only refresh the joined challenges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(Notification notification) {
        NotificationsTabsFragment notificationsFragment = mNotificationsFragment;
        if (notificationsFragment != null && notificationsFragment.notificationsResponse != null) {
            MainPresenter presenter = mainPresenter;
            NotificationsResponse response = notificationsFragment.notificationsResponse;
            NewNotifications newNotifications = response.getNewNotifications();
            EventType eventType = notification.getEventType();
            EventType voteType = EventType.VOTE;
            if (eventType == voteType) {
                // The new item is inserted at the head of the list, so it shows first. Its counter
                // goes up by one and the tab title is rebuilt with the new count.
                response.getItems().getVotes().add(0, notification);
                newNotifications.setVotes(newNotifications.getVotes() + 1);
                int votes = newNotifications.getVotes();
                notificationsFragment.titles[1] = NotificationsTabsFragment.formatTitle(R.string.notifications_votes, votes);
            } else if (notification.getEventType() != EventType.CHALLENGE_SUGGEST) {
                response.getItems().getActivity().add(0, notification);
                newNotifications.setActivity(newNotifications.getActivity() + 1);
                int activity = newNotifications.getActivity();
                notificationsFragment.titles[0] = NotificationsTabsFragment.formatTitle(R.string.notifications_activity, activity);
            }
            // The stored total is one more than calculateTotal() returns; for example 6 when it
            // returns 5. A CHALLENGE_SUGGEST notification also gets this new total.
            int total = newNotifications.calculateTotal() + 1;
            newNotifications.setTotal(total);
            MainScreenView view = presenter.getView();
            if (view != null) {
                // For a suggestion the joined challenges refresh and the method returns, so
                // neither the badges nor the tab lists are touched.
                if (notification.getEventType() == EventType.CHALLENGE_SUGGEST) {
                    MainScreenView currentView = presenter.getView();
                    if (currentView != null) {
                        currentView.updateMyChallenges();
                    }
                    return;
                }
                // openUrl receives the total as text when it is above zero and an empty string
                // otherwise, and that toggles the challenges badge.
                view.setPageIndex(total);
                MainScreenView currentView = presenter.getView();
                if (currentView != null) {
                    currentView.openUrl(response.getNewNotifications().calculateTotal() > 0
                            ? String.valueOf(response.getNewNotifications().calculateTotal()) : "");
                }
            }
            // Tab 1 is refreshed for votes and tab 0 for everything else. When the presenter has
            // no view, a suggestion also reaches this point and refreshes tab 0, though nothing
            // was inserted.
            if (notificationsFragment.tabFragments.size() > 0) {
                int tabIndex = notification.getEventType() == voteType ? 1 : 0;
                NotificationsFragment tab = notificationsFragment.tabFragments.get(tabIndex);
                tab.adapter.notifyDataSetChanged();
                tab.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // With no session token the user is logged out to the splash screen, but the rest of
        // onResume still runs afterwards.
        if (TextUtils.isEmpty(AppManager.instance.userSession.getToken())) {
            if (!Intrinsics.areEqual("release", "release")) {
                PrintStream out = System.out;
                StackTraceElement element = Thread.currentThread().getStackTrace()[2];
                String className = element.getClassName();
                out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
            }
            SettingsFragment.logout(SplashActivity.class);
        }
        // Uses the current time in milliseconds; the check itself sends nothing unless all of its
        // gates pass.
        checkNewTeamInvites(System.currentTimeMillis());
        AnalyticsTracker.INSTANCE.setLastFlushTime(System.currentTimeMillis());
        // Braze client events are fetched on the io scheduler and handed to
        // BrazeEventsSyncCallback on the main thread.
        io.reactivex.Observable<ClientEvents> brazeClientEvents = ServerApiProvider.INSTANCE.getServerApi().getBrazeClientEvents();
        io.reactivex.Scheduler ioScheduler = Schedulers.io();
        brazeClientEvents.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new BrazeEventsSyncCallback());
        AppManager.instance.currentActivity = this;
        // A deep link can leave a payment item behind. It is bought once with the old-store mode
        // and then reset to an empty string, so a later resume does not buy it again.
        if (!DeepLinkHandler.pendingPaymentItem.isEmpty()) {
            billingViewModel.purchase(this, DeepLinkHandler.pendingPaymentItem, PurchaseMode.OLD_STORE, null, null);
            DeepLinkHandler.pendingPaymentItem = "";
        }
        // Returns after the purchase and analytics steps but before the profile refresh, the
        // events refresh and the page-listener re-registration below.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // Reloads the profile when the profile fragment exists.
        hideKeyboard();
        if (mProfileFragment != null) {
            mProfileFragment.notifyPagesRefresh();
        }
        // Queries current purchases each time the early return above is not taken.
        billingViewModel.queryPurchases();
        // Consumes the flag set in onStop, so the events refresh once per stop/resume cycle.
        if (wasStopped) {
            wasStopped = false;
            refreshIndvEvents();
        }
        // Coming back from voting, the flag is cleared and Braze is asked to show any queued
        // in-app message, once per return.
        VotingActivity.Companion companion = VotingActivity.Companion;
        if (companion.getIN_VOTING_ACTIVITY()) {
            companion.setIN_VOTING_ACTIVITY(false);
            AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage();
        }
        // The Facebook connection state is stored asynchronously under "isFacebookConnected" only
        // on success.
        ApiServiceBuilder.INSTANCE.getDependentVersion().getFacebookConnect().subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetroBaseCallback<FacebookConnectionResponse>("get_fb_is_connected", null) {
            @Override public void onSuccess(@NotNull FacebookConnectionResponse response) {
                super.onSuccess(response);
                PreferencesStore.INSTANCE.putAsync("isFacebookConnected", response.getConnected());
            }
        });
        // Removing before adding keeps a single registration no matter how many times onResume
        // runs.
        viewPagerMain.removeOnPageChangeListener(pageChangeListener);
        viewPagerMain.addOnPageChangeListener(pageChangeListener);
        // PageSelectRunnable runs 500 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new PageSelectRunnable(this), 500L);
        GoalsCommonHelper.INSTANCE.checkForGoalsWidgetData(false);
    }

    /**
     * A ladder of back handlers checked in order, where the first one that acts usually returns.
     * Notifications come first, then the teams join sheet, the login gate, pending events, pending
     * profile or store navigation, per-tab path closing, a return to the default tab, and finally
     * the platform default.
     */
    @Override public void onBackPressed() {
        // "" when the back stack is empty. A back-stack entry's name can be null when the screen
        // was added with a null tag, as many addFragment calls here do.
        String poppedFragTag = getTopFragmentTag();

        // Leaving a teams container or user-profile entry posts LoadingToggler 50 ms later.
        boolean isNavToTeamsFromOthers = poppedFragTag != null && (poppedFragTag.equals("teamsContainerFrag")
                || poppedFragTag.equals(UserProfileFragment.class.getSimpleName()));

        DebugLog.INSTANCE.logMessage("poppedFragTag: " + poppedFragTag + ", isEnabling: " + isNavToTeamsFromOthers);

        if (isNavToTeamsFromOthers)
            new Handler(Looper.getMainLooper()).postDelayed(new LoadingToggler(this), 50L);

        // An empty stack also passes this test, because the tag is then an empty string. The last
        // tab is shown again with the bottom bar, and the press is consumed.
        if (NotificationsTabsFragment.visible && getTopFragmentTag() != null && !getTopFragmentTag().equals("Notificatio")) {
            NotificationsTabsFragment.visible = false;
            showPhotoPreview(lastScreen);
            setRefreshing(true);
            return;
        }

        // Relaunches the teams join bottom sheet but does not consume the press.
        if (getTopFragmentTag() != null && getTopFragmentTag().equals("teamsJoinBottomSheet")) {
            TeamsCommonHelper helper = TeamsCommonHelper.INSTANCE;
            if (helper.getTeamPagerFactory() != null)
                helper.getTeamPagerFactory().relaunchJointBottomSheet();
        }
        // Reached only when the first notification branch did not return; the bottom bar is hidden
        // while notifications stay visible.
        if (NotificationsTabsFragment.visible) setRefreshing(false);

        // Outside LOGGED_IN state, navigation stops here.
        if (!canHandleBack) {
            return;
        }

        // Does not consume the press; handling continues below.
        if (pendingEventsRefresh) {
            mChallengesFragment.indvEventsReq(IndvEventsFragment.IndvEventsReqState.HANDLE_LOTTIE);
            pendingEventsRefresh = false;
        }

        // Only with an empty back stack: return to the default screen and, unless the profile
        // pull-up is expanded, close the profile path. The activity is not finished.
        if (pendingProfileNav && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            pendingProfileNav = false;
            mBottomBar.setCurrentItem(ScreenType.Companion.defaultScreen());
            if (mProfileFragment != null && !mProfileFragment.isPullUpExpanded){
                mProfileFragment.closePath();
            }
        } else if (pendingStoreNav) {
            // Unlike the profile case, this runs whatever the back-stack size.
            pendingStoreNav = false;
            mBottomBar.setCurrentItem(ScreenType.Companion.defaultScreen());
        } else {
            // On the profile, challenges, teams or learn tab, a back press first closes that tab's
            // open path and is consumed. On profile, an expanded pull-up skips this and falls
            // through.
            if ( mBottomBar.getCurrentItem() == ScreenType.PROFILE_SCREEN ) {
                if (mProfileFragment != null && !mProfileFragment.isPullUpExpanded) {
                    mProfileFragment.closePath();
                    return;
                }
            }
            if ( mBottomBar.getCurrentItem() == ScreenType.CHALLENGE_SCREEN) {
                if (mChallengesFragment != null && !mChallengesFragment.getPathClosed()) {
                    mChallengesFragment.closePath();
                    return;
                }
            }
            if (mBottomBar.getCurrentItem() == ScreenType.TEAMS_SCREEN) {
                if (mTeamsFragment != null && !mTeamsFragment.getPathClosed()) {
                    mTeamsFragment.closePath();
                    return;
                }

            }
            if (mBottomBar.getCurrentItem() == ScreenType.LEARN_SCREEN) {
                if (mVideosFragment != null && !mVideosFragment.getPathClosed()) {
                    mVideosFragment.closePath();
                    return;
                }
            }
            // With nothing stacked and a non-default tab showing, back returns to the default tab
            // instead of leaving.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                ScreenType currentItem = mBottomBar.getCurrentItem();
                ScreenType.Companion companion = ScreenType.Companion;
                if (currentItem != companion.defaultScreen()) {
                    mBottomBar.setCurrentItem(companion.defaultScreen());
                    return;
                }
            }

            // Reached on the default tab or with a non-empty back stack: the platform pops the top
            // entry or finishes the activity.
            super.onBackPressed();
        }
    }

    /**
     * Selects the teams tab, then scrolls the team pager to the page. The scroll happens only when
     * the teams container holds a TeamPagerFragment.
     */
    @Override public void openTeamsPostJoined(@NotNull TeamsPostJoinedPages pos) {
        setPhotoSelected(ScreenType.TEAMS_SCREEN, false);
        if (mTeamsFragment != null && mTeamsFragment.getTeamPagerFragment() != null && mTeamsFragment.getTeamPagerFragment() instanceof TeamPagerFragment) {
            ((TeamPagerFragment) mTeamsFragment.getTeamPagerFragment()).scrollVpToPos(pos);
        }
    }

    /**
     * Same as openTeamsPostJoined, fixed to the MATCH page.
     */
    @Override public void showTeamMatch() {
        setPhotoSelected(ScreenType.TEAMS_SCREEN, false);
        if (mTeamsFragment != null && mTeamsFragment.getTeamPagerFragment() != null && mTeamsFragment.getTeamPagerFragment() instanceof TeamPagerFragment) {
            ((TeamPagerFragment) mTeamsFragment.getTeamPagerFragment()).scrollVpToPos(TeamsPostJoinedPages.MATCH);
        }
    }

    /**
     * ProfileTabSelector runs 3000 ms later; nothing happens at once.
     */
    @Override public void hideToolbar() {
        new Handler().postDelayed(new ProfileTabSelector(this), 3000L);
    }

    /**
     * A null id does nothing. Otherwise a web view opens whose path carries, in order, the member
     * id, the chest id, the reward and a "mobile" suffix.
     */
    @Override public void clickedClaim(String id, int reward) {
        if (id != null) {
            startActivity(WebViewActivity.newIntent(this, "https://api.photo-contests.example/chest/claim/"
                    + AppManager.instance.userSession.getMemberId() + "/" + id + "/" + reward + "/mobile", null, null, null));
        }
    }

    /**
     * The profile opens on the PHOTOS tab, pushed on the back stack with a null name.
     */
    @Override public void showUserProfile(@NotNull String id) {
        addFragment(UserProfileFragment.newInstance("user_id", id, ProfileTab.PHOTOS), null);
    }

    /**
     * Opens the store tab through openStoreTab() when the store fragment exists. The store section
     * is changed by setStoreTab and showStore, not here.
     */
    @Override public void openStoreTab(int tab, boolean isShowStarter, @Nullable StorePages newStoreSection) {
        if (mStoreFragment != null) {
            openStoreTab();
        }
    }

    /**
     * The payload becomes ImageActivity's extras. Its result returns through the image-viewer
     * block of onActivityResult.
     */
    @Override public void restoreState(@NotNull Bundle payload) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtras(payload);
        startActivityForResult(intent, Constants.REQUEST_CODE_IMAGE_VIEWER);
    }

    /**
     * A member status missing from the session is reported as "ROOKIE". The event always has
     * ui_type "click" and uses the page as ui_action.
     */
    @Override public void logEvent(@NotNull String interactionName, @NotNull String page) {
        MainPresenter presenter = mainPresenter;
        String memberStatus = AppManager.instance.userSession.getMemberStatus();
        if (memberStatus == null) {
            memberStatus = "ROOKIE";
        }
        presenter.mixpanelAnalytics.trackEvent(new AnalyticsEvent(interactionName,
                MapsKt.mapOf(new kotlin.Pair<>("ui_type", "click"),
                        new kotlin.Pair<>("ui_action", page),
                        new kotlin.Pair<>("member_status", memberStatus))));
    }

    /**
     * Routes one onboarding step to its screen. Expanded steps push fragments or start activities,
     * the finished step reloads profile data, and new-flow steps mostly hand over to the
     * challenges fragment. Several branches pop the previous step's screen on resume, according to
     * previousOnBoardingSection. Sections that match no branch do nothing.
     */
    @Override public void showOnBoardingSection(
            @NotNull OnBoardingSection onBoardingSection,
            @Nullable OnBoardingSection previousOnBoardingSection,
            @Nullable OpenChallenge challenge,
            @Nullable UploadPhoto uploadPhoto) {

        if ((onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection)) {
            // The challenge is dereferenced for the back-stack name, so this step needs a non-null
            // challenge.
            if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.MiniTour2) {
                Bundle args = new Bundle();
                args.putParcelable("challenge", challenge);
                args.putParcelable(TopPhotoFragment.ON_BOARDING_SECTION_ARG, onBoardingSection);
                Fragment fragment = new TopPhotoFragment();
                fragment.setArguments(args);
                addFragment(fragment, challenge.getTitle() );
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.UploadPhoto) {
                // The MiniTour2 screen is popped when the user arrives from it. Upload then starts
                // from the device, aimed at the profile.
                if (previousOnBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.MiniTour2) {
                    ActivityExtKt.popBackStackOnResume(this);
                }
                navigationResolver.startUpload(
                        this,
                        PhotoSource.DEVICE,
                        new UploadPhotoIntent.Profile(new ToProfile("next", 1)),
                        onBoardingSection);
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.FirstJoin) {
                // Pushes the first-join screen with the photo just uploaded.
                addFragment(
                        FirstJoinChallengeFragment.Companion.newInstance(onBoardingSection, uploadPhoto),
                        null
                );
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.FirstJoin2) {
                RandomPhotoFragment fragment = RandomPhotoFragment.Companion.getInstance(challenge, onBoardingSection);
                // Arriving from FirstJoin, that screen is popped so the random-photo screen
                // replaces it rather than stacking on it.
                boolean shouldPopBackStack = previousOnBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.FirstJoin;
                if (shouldPopBackStack) {
                    ActivityExtKt.popBackStackOnResume(this);
                }
                addFragment(
                        fragment,
                        null
                );
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.PracticeVoting) {
                if (previousOnBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.FirstJoin2) {
                    ActivityExtKt.popBackStackOnResume(this);
                }
                // challenge.getId() is dereferenced, so this step needs a non-null challenge.
                navigationResolver.startVoting(this, challenge.getId(), onBoardingSection, false);
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes) {
                if (previousOnBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.FirstJoin2) {
                    ActivityExtKt.popBackStackOnResume(this);
                }
                // The section is shown inside the challenges tab; the FirstJoin2 screen is popped
                // first when the user comes from it.
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.Rankings) {
                addFragment(
                        RankingsFragment.Companion.getInstance(challenge, onBoardingSection),
                        null
                );
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.ReceiveVotes2) {
                // Arriving from Rankings, the rankings screen is popped before the challenges tab
                // shows the second receive-votes step.
                if (previousOnBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.Rankings) {
                    ActivityExtKt.popBackStackOnResume(this);
                }
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            }
            else if (onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.VoteForExposure ||
                    onBoardingSection instanceof OnBoardingSection.ExpandedOnBoardingSection.ClaimRewards) {
                MainPresenter presenter = mainPresenter;
                // The same action object serves both paths, so voting starts the same way whether
                // the challenge was passed in or loaded afterwards.
                StartVotingAction onLoaded = new StartVotingAction(this, onBoardingSection);
                if (challenge != null) {
                    onLoaded.invoke(challenge);
                } else {
                    // load a challenge to vote on in the background
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChallengeToVoteLoader(presenter, onLoaded, null));
                }
            }
        } else if (onBoardingSection instanceof OnBoardingSection.OnBoardingFinished) {
            // The challenges tab sees the finished state and each achievements page refetches its
            // data. The profile reloads, and notifications load 2500 ms later.
            mChallengesFragment.showOnBoardingSection(onBoardingSection);
            for (Fragment fragment : mProfileFragment.pageFragments) {
                if (fragment instanceof AchievContainerPagerFragment) {
                    ((AchievContainerPagerFragment) fragment).fetchAchievementsData();
                }
            }
            mProfileFragment.loadProfile();
            new Handler(Looper.getMainLooper()).postDelayed(new NotificationsLoader(this), 2500L);
        } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection) {
            if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.UploadPhoto) {
                PhotoSource photoSource;
                // Arriving from DiscoverPracticeChallenge, that section's stock flag chooses STOCK
                // or DEVICE. Otherwise the stored source is used, and STOCK when none is stored.
                if (previousOnBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge) {
                    photoSource = ((OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge) previousOnBoardingSection).isStockSource()
                            ? PhotoSource.STOCK : PhotoSource.DEVICE;
                } else {
                    photoSource = mainPresenter.photoSourceUseCase.getOnBoardingRepository().getOnBoardingPhotoSource();
                    if (photoSource == null) {
                        photoSource = PhotoSource.STOCK;
                    }
                }
                navigationResolver.startUpload(
                        this,
                        photoSource,
                        new UploadPhotoIntent.Practice(new ToPracticeChallenge(photoSource, challenge)),
                        onBoardingSection);
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.JoinPracticeChallenge) {
                addFragment(
                        FirstJoinChallengeFragment.Companion.newInstance(onBoardingSection, uploadPhoto, challenge),
                        null
                );
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.PracticeChallengeJoined) {
                // Two back-stack entries are popped on resume before the challenges tab shows the
                // joined state.
                ActivityExtKt.popBackStackOnResume(this);
                ActivityExtKt.popBackStackOnResume(this);
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.PracticeVoting) {
                // Without a challenge this step does nothing.
                if (challenge != null) {
                    navigationResolver.startVoting(this, challenge.getId(), onBoardingSection, false);
                }

            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.RankingAnimation) {
                addFragment(
                        RankingsFragment.Companion.getInstance(challenge, onBoardingSection),
                        null
                );
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.ReceiveVotes) {
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.DiscoverCompletedChallenge) {
                // Arriving from RankingAnimation, two entries are popped; from any other step
                // nothing is popped.
                if (previousOnBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.RankingAnimation) {
                    ActivityExtKt.popBackStackOnResume(this);
                    ActivityExtKt.popBackStackOnResume(this);
                }
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.DiscoverPracticeChallenge) {
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            } else if (onBoardingSection instanceof OnBoardingSection.NewOnBoardingSection.PracticeChallengeEnded) {
                mChallengesFragment.showOnBoardingSection(onBoardingSection);
            }
        }
    }

    /**
     * Clears the whole back stack, then changes the challenges fragment's page. Unlike
     * openChallengesPage, it does not switch the bottom-bar tab.
     */
    @Override public void showDiscoverChallenges() {
        hideLoading();
        openChallengesTab(ChallengesPages.DISCOVER);
    }

    @Override public void showJoinedChallenges() {
        hideLoading();
        openChallengesTab(ChallengesPages.JOINED);
    }

    @Override public void openChallengesTab(ChallengesPages tab) {
        if (mChallengesFragment != null) {
            mChallengesFragment.setCurrentItem(tab, JoinedChallengesFragment.Layout.ACTIVE);
        }
    }

    @Override public void openChallengesPage(ChallengesPages page) {
        // The bottom bar moves to the challenges tab before the page inside it changes.
        mBottomBar.setCurrentItem(ScreenType.CHALLENGE_SCREEN);
        if (mChallengesFragment != null) {
            mChallengesFragment.setCurrentItem(page, JoinedChallengesFragment.Layout.ACTIVE);
        }
    }

    @Override public void dismissProgress() {
        // Closes open dialogs through the FragmentManager extension.
        FragmentManagerExtKt.closeDialogs(getSupportFragmentManager());
    }

    @Override public void hideSplash() {
        // MainRefreshTask runs 2500 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new MainRefreshTask(this) , 2500L);
    }

    @Override public void updateMyChallenges() {
        if (mChallengesFragment != null) mChallengesFragment.refreshJoinedChallenges();
    }

    @Override public void switchUserMode(@NotNull LoginState mode) {
        // Every mode change first jumps to the challenges footer.
        selectFooter(Footer.CHALLENGES);
        GuruBottomNavigationView bottomBar = mBottomBar;
        // Ordinal 0 enables every bottom-bar item. Ordinal 1 disables every item, clears every
        // badge and re-enables only the first tab. Any other ordinal leaves the items as they are.
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                bottomBar.setItemsEnabled(false);
                for (int position = 0; position < bottomBar.getItemsCount(); position++) {
                    bottomBar.clearBadge(BottomNavScreens.INSTANCE.screenAt(position));
                }
                bottomBar.getMenu().findItem(bottomBar.findTabId(0)).setEnabled(true);
            }
        } else {
            bottomBar.setItemsEnabled(true);
        }
        // Only LOGGED_IN allows back navigation past the notification checks.
        canHandleBack = (mode == LoginState.LOGGED_IN);
        // The bottom bar is hidden only during ON_BOARDING when the remote-config flag is true. In
        // every other case it is shown and the header's store products become visible.
        if (mode == LoginState.ON_BOARDING && RemoteConfig.Companion.getInstance(this)
                .getBoolean("is_user_assigned_to_new_ob_test_group", false)) {
            setRefreshing(false);
        } else {
            setRefreshing(true);
            this.getHeaderView().setStoreProductsVisibility(true);
        }
    }

    @Override public void hideKeyboard() {
        // Reloads the profile; nothing else happens here.
        if (mProfileFragment != null)  mProfileFragment.loadProfile();
    }

    @Override public void resetScroll() {
        // Opens FindChallengeDialog with FindChallengeUploadListener bound to this activity and
        // its flag set to true.
        FindChallengeDialog.Companion.getInstance(new FindChallengeUploadListener(this), true)
                .show(getSupportFragmentManager(), "FindChallengeDialog");
    }

    @Override public HeaderView getHeaderView() {
        // Looked up on every call and not cached, so callers always get the view currently in the
        // layout.
        return (HeaderView) findViewById(R.id.headerView);
    }

    @Override public void setProgressValue(float value) {
        // Alpha runs from 0, fully transparent, to 1, fully opaque.
        mBottomBar.setAlpha(value);
    }

    @Override public void setPhotoSelected(ScreenType screen, boolean isNeedPullDown) {
        // Does nothing before the bottom bar is bound.
        if (mBottomBar == null) return;

        // Notifications, profile and store need extra routing first. Profile and store also call
        // selectScreen themselves, so those screens are selected twice.
        if (screen == ScreenType.NOTIFICATION_SCREEN) {
           mainPresenter.selectScreen(ScreenType.NOTIFICATION_SCREEN);
        } else if (screen == ScreenType.PROFILE_SCREEN) {
            openProfileTab(true);
        } else if (screen == ScreenType.STORE_SCREEN) {
            openStoreTab();
        }
        // Without pull-down the current item is just set; with it, selectScreen is used.
        if (!isNeedPullDown) {
            mBottomBar.setCurrentItem(screen);
        } else {
            mBottomBar.selectScreen(screen, isNeedPullDown);
        }
    }

    @Override public void showPhotoPreview(ScreenType screen) {
        // Only the default screen shows the bottom bar here; other screens leave its visibility
        // unchanged.
        ScreenType defaultScreen = ScreenType.Companion.defaultScreen();
        if (screen == defaultScreen) {
            setRefreshing(true);
        }
        // Notifications are never recorded, so back from notifications returns to the tab shown
        // before them.
        if (screen != ScreenType.NOTIFICATION_SCREEN) {
            lastScreen = screen;
        }
        // Jumps without a smooth-scroll animation.
        viewPagerMain.setCurrentItem(BottomNavScreens.INSTANCE.indexInNav(screen), false);
        if (getTeamPagerFragment() != null && getTeamPagerFragment() instanceof TeamPagerFragment) {
            TeamPagerFragment fragment = (TeamPagerFragment) getTeamPagerFragment();
            TeamChatFragment chatFragment = (TeamChatFragment) fragment.getProperFragment(TeamFeaturePages.CHAT);
            // The team chat counts as visible only when the teams tab is shown and the team pager
            // sits on the chat page; switching to any other tab marks it hidden.
            if (chatFragment != null && fragment.getVpPos() != null) {
                if (screen == ScreenType.TEAMS_SCREEN) {
                    chatFragment.setChatFragVisibilityState(fragment.getVpPos().intValue()
                            == TeamPagerFragmentKt.getIndex(TeamsPostJoinedPages.CHAT));
                } else {
                    chatFragment.setChatFragVisibilityState(false);
                }
            }
        }
        TeamsCommonHelper helper = TeamsCommonHelper.INSTANCE;
        TeamFeaturePages joinPage = TeamFeaturePages.JOIN_A_TEAM;
        // On the join-a-team page the intro video plays only while the teams tab is showing, so
        // leaving the tab stops it.
        if (helper.getTeamCurrentPage() == joinPage) {
            TeamsBaseFragment joinFragment = helper.getTeamPagerFactory().getProperFragment(joinPage);
            ((TeamsListFragment) joinFragment).playIntroHeaderVideo(screen == ScreenType.TEAMS_SCREEN);
        }
        // Selecting teams also refreshes the team list and enables the first-time-use dialog.
        if (screen == ScreenType.TEAMS_SCREEN) {
            updateTeamsList();
            if (helper.getTeamPagerFactory() != null) {
                helper.getTeamPagerFactory().enableFtueDialog();
            }
        }
    }

    /**
     * Finds the menu item id from the screen's nav index. It creates the badge or reuses an
     * existing one, then makes it visible at the bottom-end corner in the badge color.
     */
    public void showScreenBadge(ScreenType screen) {
        GuruBottomNavigationView bottomBar = mBottomBar;
        if (bottomBar != null) {
            Integer itemId = bottomBar.findTabId(BottomNavScreens.INSTANCE.indexInNav(screen));
            if (itemId != null) {
                BadgeDrawable badge = bottomBar.getOrCreateBadge(itemId);
                badge.setVisible(true);
                badge.setBadgeGravity(BadgeDrawable.BOTTOM_END);
                badge.setBackgroundColor(ContextCompat.getColor(bottomBar.getContext(), R.color.bottom_navigation_badge));
            }
        }
    }

    /**
     * Maps Footer ordinals 0 to 5 to screens; for example ordinal 2 selects teams. Any other
     * ordinal throws NoWhenBranchMatchedException. The selection always uses pull-down.
     */
    public void selectFooter(Footer footer) {
        int ordinal = footer.ordinal();
        ScreenType screen;
        if (ordinal == 0) {
            screen = ScreenType.CHALLENGE_SCREEN;
        } else if (ordinal == 1) {
            screen = ScreenType.PROFILE_SCREEN;
        } else if (ordinal == 2) {
            screen = ScreenType.TEAMS_SCREEN;
        } else if (ordinal == 3) {
            screen = ScreenType.STORE_SCREEN;
        } else if (ordinal == 4) {
            screen = ScreenType.LEARN_SCREEN;
        } else if (ordinal == 5) {
            screen = ScreenType.BATTLE_SCREEN;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        mBottomBar.selectScreen(screen, true);
    }

    /**
     * Only acts while the teams tab holds the not-yet-joined pager. It updates the join-a-team
     * list only when that fragment has a view.
     */
    public final void updateTeamsList() {
        if (getTeamPagerFragment() != null && getTeamPagerFragment() instanceof InitTeamsPagerFragment) {
            InitTeamsPagerFragment fragment = (InitTeamsPagerFragment) getTeamPagerFragment();
            if (fragment != null) {
                TeamsListFragment listFragment = (TeamsListFragment) fragment.getProperFragment(TeamFeaturePages.JOIN_A_TEAM);
                // A fragment without a view has not created its layout, so updating it is skipped.
                if (listFragment != null && listFragment.getView() != null) {
                    listFragment.updateData();
                }
            }
        }
    }

    /**
     * Toggles the bottom bar between VISIBLE and GONE. GONE also frees its layout space. Before
     * binding it only logs.
     */
    @Override public void setRefreshing(boolean show) {
        DebugLog.INSTANCE.logMessage("btmbar == null " + (mBottomBar == null) + " show: " + show);
        if (mBottomBar == null) {
            return;
        } else if (show) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the store tab.
     */
    @Override public void showSplash() {
        openStoreTab();
    }

    @Override public void showWelcome() {
    }

    /**
     * Scrolls the active joined list to the challenge with that id.
     */
    @Override public void removeChallenge(long challengeId) {
        mChallengesFragment.scrollToChallengeById(JoinedChallengesFragment.Layout.ACTIVE, challengeId);
    }

    /**
     * Switches to the challenges tab with pull-down and scrolls the completed list to the
     * challenge.
     */
    @Override public void openTeamDetails(long challengeId) {
        mBottomBar.selectScreen(ScreenType.CHALLENGE_SCREEN, true);
        mChallengesFragment.scrollToChallengeById(JoinedChallengesFragment.Layout.COMPLETED, challengeId);
    }

    /**
     * Skipped once the activity is destroyed. commitAllowingStateLoss lets it run after state is
     * saved without throwing, but then the change can be lost if state is restored.
     */
    @Override public void removeFragment(Fragment fragment) {
        if (isDestroyed()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over the pager in R.id.tabcontent without removing what is there. The tag
     * doubles as the back-stack name and may be null.
     */
    @Override public void addFragment(Fragment fragment, String url) {
        if (isDestroyed()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 1 is the "add" operation
        fragmentTransaction.add(R.id.tabcontent, fragment, url);
        fragmentTransaction.addToBackStack(url);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override public void replaceFragment(Fragment fragment, String url) {
        if (isDestroyed()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Unlike addFragment, replace first removes the fragments already in tabcontent, and the
        // back stack can restore them.
        fragmentTransaction.replace(R.id.tabcontent, fragment, url);
        fragmentTransaction.addToBackStack(url);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Opens the profile tab. For the GOALS_UPLOAD_PHOTO step it then moves to the photos page and
     * tells that page's grid fragment about the step.
     */
    @Override public void showBillingDialog(OnBoardingStep step) {
        if (mProfileFragment != null) {
            openProfileTab(true);
            ProfileFragment profileFragment = mProfileFragment;
            if (step == OnBoardingStep.GOALS_UPLOAD_PHOTO) {
                ProfileTab tab = ProfileTab.PHOTOS;
                // The page at the photos index is cast to BaseGridFragment, so that slot must hold
                // one.
                profileFragment.mViewPager.setCurrentItem(tab.getIndex());
                ((BaseGridFragment) profileFragment.pageFragments[tab.getIndex()]).onItemsChanged(step);
            }
        }
    }

    @Override public void rollbackOnBoarding() {
        MainPresenter presenter = mainPresenter;
        // rollback returns the section to show again, which is then routed like any other section.
        OnBoardingSection onBoardingSection = presenter.onBoardingManager.rollback();
        MainScreenView view = presenter.getView();
        if (view != null) {
            view.showOnBoardingSection(onBoardingSection, null, null, null);
        }
    }

    @Override public void scrollToUnknownStatusChallenge(long challengeId) {
        mChallengesFragment.scrollToUnknownStatusChallenge(challengeId);
    }

    /**
     * Switches the notifications pager to the position and clears the pending notification, but
     * only when the pager exists.
     */
    @Override public void selectTab(int position) {
        if (!Intrinsics.areEqual("release", "release")) {
            PrintStream out = System.out;
            StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            String className = element.getClassName();
            out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
        }
        NotificationsTabsFragment notificationsFragment = mNotificationsFragment;
        if (notificationsFragment != null) {
            ViewPager viewPager = notificationsFragment.mViewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
                mNotificationsFragment.pendingNotification = null;
            }
        }
    }

    @Override public void setPageIndex(int count) {
        if (!Intrinsics.areEqual("release", "release")) {
            PrintStream out = System.out;
            StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            String className = element.getClassName();
            out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
        }
    }

    @Override public void closeDrawer() {
        if (!Intrinsics.areEqual("release", "release")) {
            PrintStream out = System.out;
            StackTraceElement element = Thread.currentThread().getStackTrace()[2];
            String className = element.getClassName();
            out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
        }
        if (mNotificationsFragment != null) {
            if (!Intrinsics.areEqual("release", "release")) {
                PrintStream out = System.out;
                StackTraceElement element = Thread.currentThread().getStackTrace()[2];
                String className = element.getClassName();
                out.println(className.substring(className.lastIndexOf('.') + 1) + " -----> " + element.getMethodName() + "()");
            }
        }
    }

    /**
     * The static flag is set before launch. NEW_TASK together with CLEAR_TASK ends this task, so
     * back does not return here.
     */
    @Override public void showRetry() {
        MaintenanceActivity.isShown = true;
        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override public int layoutId() {
        return R.layout.activity_main;
    }

    /**
     * GONE also removes the bar from the layout.
     */
    @Override public void showProgress(boolean show) {
        if (show) {
            progressBarMain.setVisibility(View.VISIBLE);
        } else {
            progressBarMain.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes a ChallengeFragment; the challenge URL is both its tag and its back-stack name.
     */
    @Override public void showChallengeWinners(@NotNull OpenChallenge challenge) {
        Fragment fragment = new ChallengeFragment();
        Bundle b = new Bundle();
        b.putParcelable("challenge", challenge);
        fragment.setArguments(b);
        addFragment(fragment, challenge.getUrl());
    }

    @Override public void showClaim(@NotNull String chestId, int reward) {
        clickedClaim(chestId, reward);
    }

    /**
     * Same as showChallengeWinners, but the challenge title is the tag.
     */
    @Override public void showRankings(@NotNull OpenChallenge challenge) {
        Bundle b = new Bundle();
        b.putParcelable("challenge", challenge);
        Fragment fragment = new ChallengeFragment();
        fragment.setArguments(b);
        addFragment(fragment, challenge.getTitle());
    }

    @Override public void reloadData() {
        // TabRefreshRunnable runs 100 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new TabRefreshRunnable(this), 100L);
    }

    @Override public void showDetails(@NotNull OpenChallenge challenge) {
        Bundle args = new Bundle();
        args.putParcelable("challenge", challenge);
        // fragment_type is 1 for an UPCOMING challenge and 0 for every other status.
        args.putInt("fragment_type", challenge.getStatus() == ChallengeStatus.UPCOMING? 1 : 0);
        Fragment fragment = new ChallengeFragment();
        fragment.setArguments(args);
        addFragment(fragment, challenge.getTitle());
    }

    @Override public void showStatsDetails(OpenChallenge challenge) {
        Bundle b = new Bundle();
        b.putParcelable("challenge", challenge);
        // The "stats" flag is the only thing that sets this screen apart from showRankings.
        b.putBoolean("stats", true);
        Fragment fragment = new ChallengeFragment();
        fragment.setArguments(b);
        addFragment(fragment, challenge.getTitle());
    }

    /**
     * Resets the first followers page found in the profile and loads it again from offset 0.
     */
    @Override public void clearBackStack() {
        ProfileFragment profileFragment = mProfileFragment;
        if (profileFragment != null && profileFragment.pagerAdapter != null) {
            Fragment[] pageFragments = profileFragment.pageFragments;
            for (int i = 0; i < pageFragments.length; i++) {
                if (pageFragments[i] != null && pageFragments[i] instanceof FollowersFragment) {
                    FollowersFragment followersFragment = (FollowersFragment) pageFragments[i];
                    if (followersFragment.adapter != null) {
                        // With the offset back at zero, loadFollowers starts from the first page,
                        // and the empty view stays hidden while it loads.
                        followersFragment.offset = 0;
                        followersFragment.empty.setVisibility(View.GONE);
                        followersFragment.loadFollowers();
                    }
                    // Returns after the first followers fragment, even when its adapter is null
                    // and nothing was reloaded.
                    return;
                }
            }
        }
    }

    /**
     * Applies follow changes from the image viewer to the profile. Pager page 3 must be the
     * following list and page 4 the followers list. countViews[3] holds the following count as
     * text.
     */
    @Override public void updateFollowees(@NotNull List<? extends Followee> followed, @NotNull List<? extends Followee> unfollowed) {
        ProfileFragment profileFragment = mProfileFragment;
        if (profileFragment != null) {
            FragmentStatePagerAdapter pagerAdapter = profileFragment.pagerAdapter;
            if (pagerAdapter != null) {
                BaseGridFragment currentFragment = (BaseGridFragment) pagerAdapter.getItem(3);
                if (currentFragment instanceof FollowingFragment) {
                    // Add new followees
                    FollowingFragment followingFragment = (FollowingFragment) currentFragment;
                    if (followingFragment.adapter != null) {
                        for (Followee fol : followed) {
                            // Each newly followed member is inserted at the top, and the count
                            // text goes up by one: "10" becomes "11". The text must parse as an
                            // int, or NumberFormatException is thrown.
                            if (!followingFragment.adapter.followees.contains(fol)) {
                                FollowingAdapter adapter = followingFragment.adapter;
                                adapter.followees.add(0, fol);
                                adapter.notifyDataSetChanged();
                                adapter.updateEmptyState();
                                TextView[] countViews = profileFragment.countViews;
                                countViews[3].setText(String.valueOf(Integer.parseInt(countViews[3].getText().toString()) + 1));
                            }
                        }

                        // The decrement runs before removeAll, while unfollowed members are still
                        // in the list, so only members actually shown are counted. A member in
                        // both lists ends with a net change of zero.
                        for (Followee fol : unfollowed) {
                            if (followingFragment.adapter.followees.contains(fol)) {
                                TextView[] countViews = profileFragment.countViews;
                                countViews[3].setText(String.valueOf(Integer.parseInt(countViews[3].getText().toString()) - 1));
                            }
                        }
                        // Remove all old followees
                        FollowingAdapter adapter = followingFragment.adapter;
                        // removeAll matches by equals, the same test the contains checks above
                        // use.
                        adapter.followees.removeAll(unfollowed);
                        adapter.notifyDataSetChanged();
                        adapter.updateEmptyState();
                        followingFragment.adapter.notifyDataSetChanged();
                    }
                }
                // On the followers page no entries are added or removed, and no count changes;
                // only the following flag of members already listed changes.
                BaseGridFragment fansFragment = (BaseGridFragment) profileFragment.pagerAdapter.getItem(4);
                if (fansFragment instanceof FollowersFragment) {
                    FollowersFragment followersFragment = (FollowersFragment) fansFragment;
                    if (followersFragment != null && followersFragment.adapter != null) {
                        for (Followee fol : followed) {
                            if (followersFragment.adapter.followees.contains(fol)) {
                                List followees = followersFragment.adapter.followees;
                                ((Followee) followees.get(followees.indexOf(fol))).setFollowing(true);
                            }
                        }
                        for (Followee fol : unfollowed) {
                            if (followersFragment.adapter.followees.contains(fol)) {
                                List followees = followersFragment.adapter.followees;
                                ((Followee) followees.get(followees.indexOf(fol))).setFollowing(false);
                            }
                        }
                        followersFragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override public void showStore(@NotNull StorePages section) {
        openStoreTab();
        // Unlike setStoreTab, this dereferences mStoreFragment without a null check.
        mStoreFragment.setStoreTab(section);
    }

    /**
     * Does nothing before the store fragment exists.
     */
    @Override public void setStoreTab(StorePages section) {
        if (mStoreFragment != null) {
            openStoreTab();
            mStoreFragment.setStoreTab(section);
        }
    }

    @Override public void showStore2() {
        // Shown only when no fragment with that class-name tag is present, so repeated calls do
        // not stack sheets.
        if (getSupportFragmentManager().findFragmentByTag(GoalsBottomSheet.class.getSimpleName()) == null) {
            new GoalsBottomSheet().show(getSupportFragmentManager(), GoalsBottomSheet.class.getSimpleName());
        }
    }

    @Override public void showErrorMessage(@NotNull String msg) {
        // The message is stored on the session, purchases are refreshed, and the next
        // purchaseProduct call opens the store tab.
        pendingProductPurchase = true;
        AppManager.instance.userSession.setPurchaseMessage(msg);
        billingViewModel.refreshPurchases();
    }

    @Override public void showMessage(@NotNull String msg) {
    }

    /**
     * Scrolls the challenges fragment to the challenge, whatever the scroll flag is.
     */
    @Override public void showChallengeDetails(@NotNull OpenChallenge challenge, boolean scroll) {
        if (mChallengesFragment != null) {
            mChallengesFragment.scrollToMyChallenge(challenge);
        }
    }

    @Override public void openUrl(@NotNull String url) {
        if (mBottomBar != null) {
            // An empty string marks no notifications and hides the challenges badge; any other
            // text shows it. The teams badge is recomputed either way.
            boolean isEmpty = NotificationsTabsFragment.noNotifications = url.isEmpty();
            this.mChallengesFragment.setNotificationBadge(!isEmpty);
            this.mTeamsFragment.changeNotificationBadge();
        }
    }

    /**
     * Shows InviteFriendsDialog with empty arguments.
     */
    @Override public void clearCache() {
        Bundle args = new Bundle();
        InviteFriendsDialog dialog = new InviteFriendsDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), InviteFriendsDialog.TAG);
    }

    @Override public void hidePromptView() {
        PromptView view = this.promptView;
        if (view != null) {
            view.hide();
            this.promptView = null;
        }
    }

    /**
     * Pops every back-stack entry synchronously, looping until popBackStackImmediate returns
     * false. It is skipped while finishing. An exception, such as popping after state was saved,
     * is printed, and the remaining entries stay.
     */
    @Override public void hideLoading() {
        if (this.isFinishing()) return;
        try {
            while (this.getSupportFragmentManager().popBackStackImmediate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the profile fragment and its pager exist. Otherwise it opens the profile
     * tab on that page and, when asked, expands the pull-up.
     */
    @Override public void applyUploadMode(ProfileTab tab, boolean expand) {
        if (mProfileFragment != null && mProfileFragment.mViewPager != null) {
            openProfileTab(true);
            mProfileFragment.mViewPager.setCurrentItem(tab.getIndex());
            if (expand) mProfileFragment.openPullUp();
        }
    }

    /**
     * Opens the achievements page without expanding the pull-up.
     */
    @Override public void showAchievements() {
        applyUploadMode(ProfileTab.ACHIEVEMENTS, false);
    }

    /**
     * Passes the user id to startVoting as the id, with no onboarding section.
     */
    @Override public void openUserProfile(long userId) {
        navigationResolver.startVoting(this, userId, null, false);
    }

    @Override public void openChallengeWithScope(@Nullable OpenChallenge challenge, @NotNull String requestId, boolean openUpload, @NotNull Scope permissionRequester) {
        if (openUpload) {
            // Only upload requests act: a permission request whose result goes to
            // UploadPermissionListener.
            handlePermissionReq(new UploadPermissionListener(this));
        }
    }

    /**
     * Passes every argument through to the challenges fragment's update when that fragment exists.
     */
    @Override public void showFilterDialog(@Nullable Long challengeId, @Nullable String imageId, boolean refreshActive,
            boolean refreshCompleted, boolean scrollToChallenge, @NotNull String origin, boolean showAnimation) {
        if (mChallengesFragment != null) {
            mChallengesFragment.update(challengeId, imageId, refreshActive, refreshCompleted, scrollToChallenge, origin, showAnimation);
        }
    }

    @Override public void teamsIntroDismissed(boolean join) {
        // Hides the dim overlay first. Joining selects teams with pull-down; otherwise the default
        // screen is selected without it.
        findViewById(R.id.flDialogDimStyle).setVisibility(View.GONE);
        if (join) {
            mBottomBar.selectScreen(ScreenType.TEAMS_SCREEN, true);
        } else {
            mBottomBar.selectScreen(ScreenType.Companion.defaultScreen(), false);
        }
    }

    public void checkNewTeamInvites(long time) {
        // Three gates: no check already in flight, checks enabled, and a stored team id above 0.
        // Since the stored id defaults to 0, a member without a saved team is never checked.
        if (voteCheckIdle && newTeamInvitesEnabled && PreferencesStore.INSTANCE.getPrefs().getInt(JoinedTeamBaseFragment.MY_TEAM_ID, 0) > 0) {
            voteCheckIdle = false;
            lastVoteCheckTime = time;
            ApiServiceBuilder.INSTANCE.getDependentVersion().areThereNewTeamInvites().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxRetroBaseCallback<NewTeamsInvites>("is_new_invitation", null) {
                @Override public void onSuccess(@NotNull NewTeamsInvites invites) {
                    super.onSuccess(invites);
                    MainActivity.this.voteCheckIdle = true;
                    if (invites.getNewTeamInvite()) {
                        MainActivity activity = MainActivity.this;
                        ScreenType teamsScreen = ScreenType.TEAMS_SCREEN;
                        // With the teams tab last shown, the list refreshes and the server invite
                        // flag is reset. Otherwise the invite is kept pending and the teams tab
                        // gets a badge.
                        if (activity.lastScreen == teamsScreen) {
                            activity.updateTeamsList();
                            MainActivity.this.resetNewTeamsInvites();
                        } else {
                            activity.teamsInvitePending = true;
                            activity.showScreenBadge(teamsScreen);
                        }
                    }
                }
            });
        }
    }

    /**
     * True only when the teams tab was the last screen and the joined-team pager is on the given
     * page.
     */
    public boolean isTeamsPageSelected(TeamsPostJoinedPages page) {
        ITeamsPagers pagers = getTeamPagerFragment();
        boolean visible = false;
        if (lastScreen == ScreenType.TEAMS_SCREEN && pagers instanceof TeamPagerFragment) {
            TeamPagerFragment fragment = (TeamPagerFragment) pagers;
            if (fragment.getVpPos() != null && fragment.getVpPos().intValue() == TeamPagerFragmentKt.getIndex(page)) {
                visible = true;
            }
        }
        return visible;
    }

    /**
     * Dereferences mChallengesFragment, so it must be set by initFragments first.
     */
    public void refreshIndvEvents() {
        mChallengesFragment.indvEventsReq(IndvEventsFragment.IndvEventsReqState.UPDATE_DATA);
    }

    public String getTopFragmentTag() {
        int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
        // With 3 entries the index is 2, the top entry. With none the result is an empty string,
        // not null.
        return index >= 0 ? getSupportFragmentManager().getBackStackEntryAt(index).getName() : "";
    }

    /**
     * Dereferences mTeamsFragment, so callers need initFragments to have run.
     */
    public ITeamsPagers getTeamPagerFragment() {
        return mTeamsFragment.getTeamPagerFragment();
    }

    public void refreshBadges() {}

    /**
     * Opens the profile tab with pull-down.
     */
    @Override public void finishUpload() {
        openProfileTab(true);
    }

    /**
     * The next onResume stops right after its purchase handling.
     */
    @Override public void refreshFeed() {
        skipNextResume = true;
    }

    /**
     * The sheet is shown without a tag, so findFragmentByTag cannot find it.
     */
    @Override public void startUpload(@NotNull UploadPhotoIntent<?> intent) {
        UploadPhotoBottomSheet.newInstance(intent).show(getSupportFragmentManager(), null);
    }

    /**
     * Passes the finished section back to the presenter with the challenge and no upload photo.
     */
    @Override public void onBoardingSectionFinished(
            @NotNull OnBoardingSection onBoardingSection,
            @Nullable OpenChallenge uploadChallenge) {
        mainPresenter.showOnBoardingSection(onBoardingSection, uploadChallenge, null);
    }

    /**
     * A flow opened over the tabs (picking photos to submit, connecting Instagram) is done: its
     * screens close and the tabs show again.
     */
    public void onReady() {
        // Popping with a null name and INCLUSIVE removes every entry. Unlike hideLoading, this
        // runs asynchronously.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The member whose profile is open was blocked from its issue sheet: that profile closes. */
    public void onMemberBlocked() {
        // Removes only the top entry, asynchronously.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The challenges fragment starts the goals onboarding.
     */
    @Override public void readyToProcessOnBoarding() {
        mChallengesFragment.showGoalsOnBoarding();
    }

    /**
     * The callback runs only when the user taps OK; the display notification is not used.
     */
    @Override
    public void showOnBoarding(OnBoarding onBoarding, final Function0<Unit> callback) {
        onBoardingProvider.show(
                this,
                onBoarding,
                onBoardingViewProvider,
                null,
                new OnBoardingProvider.Listener() {
            @Override public void onOkCLicked() {
                callback.invoke();
            }

            @Override public void onDisplayed() {}
        });
    }

    @Override
    public void showConnectDialog() {
        // The sign-up dialog is shown without a tag.
        SignUpDialog.Companion.getInstance().show(
                getSupportFragmentManager(), null);
    }
}
