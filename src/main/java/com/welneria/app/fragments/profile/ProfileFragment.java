/*
 * Shows the signed-in member's own profile: a header with avatar, name, level, country and points,
 * over a five-page pager of photos, likes, achievements, following and followers. onCreateView
 * builds or recovers the page fragments, wires the tab views, adapter and listeners, and calls
 * loadProfile. The ProfileLoadCallback from that call writes counts and session data into this
 * fragment's public fields and then calls updateProfileViews. Other screens set the static flags
 * to ask for a reload on the next onResume, while openPullUp and closePath slide a pull-up handle
 * and a path panel in and out with chained animations.
 */
package com.welneria.app.fragments.profile;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.more.deact_or_del_user.DeactDelForgotMailPassDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeletedSuspendedDialog;
import com.welneria.app.fragments.more.deact_or_del_user.ReactivateAccMailPassDialog;
import com.welneria.app.fragments.more.deact_or_del_user.ReactivateAccountDialog;
import com.welneria.app.fragments.more.deact_or_del_user.RemovedUserResponse;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.gsv2.utilities.extensions.ListExtKt;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.views.SharePanelLinearLayout;

import app.background.RetryNetworkFailuresJob;
import app.onboarding.nav.PageChangeListener;
import app.onboarding.nav.ScrollTabHolder;
import app.onboarding.nav.TabPagerAdapter;
import app.profile.ui.AppBarFabCallbacks;
import app.profile.ui.BaseGridFragment;
import app.profile.ui.HiltProfileFragmentBase;
import app.profile.ui.IsAchievementsFragment;
import app.profile.ui.IsFollowersFragment;
import app.profile.ui.IsFollowingFragment;
import app.profile.ui.IsLikesFragment;
import app.profile.ui.IsMyPhotosGridFragment;
import app.profile.ui.ProfilePageChangeListener2;
import app.profile.ui.ProfilePathController;
import app.profile.ui.ProfileTab;
import app.profile.ui.StatusClickListener;
import app.analytics2.AnalyticsEvent;
import app.analytics2.MixpanelTracker;
import app.events.EmptyHolder;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import retrofit2.Call;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class ProfileFragment extends HiltProfileFragmentBase implements ScrollTabHolder, ReactivateAccMailPassDialog.ReactivateAccMailPassDialogListener {

    /**
     * Read and cleared in onResume, so setting it true causes exactly one reload the next time
     * this fragment resumes.
     */
    public static boolean shouldReloadProfile = false;
    /**
     * Only looked at when shouldReloadProfile is also set; it then moves the pager to position 2
     * after the reload is started.
     */
    public static boolean openAchievementsTab = false;


    /**
     * Grid pages keyed by pager position: filled in ProfilePagerAdapter.getItem, removed in
     * destroyItem, and walked by notifyPagesRefresh.
     */
    public final SparseArray<BaseGridFragment> pageFragmentCache = new SparseArray<>();

    /**
     * The most recent profile call; each loadProfile overwrites it, so onDestroy only hands the
     * latest one to RetryNetworkFailuresJob.cancelJob.
     */
    public Call profileRequest;

    @BindView(R.id.path)
    public View path;

    @BindView(R.id.pull_up)
    public View pullUp;

    public TabPagerAdapter pagerAdapter;

    public ProfilePathController profilePresenter;

    @BindView(R.id.header)
    public View mHeader;

    @BindView(R.id.top_container)
    public View topContainer;

    @BindView(R.id.profile_pager)
    public ViewPager mViewPager;

    @BindView(R.id.share_button)
    public View mShareButton;

    @BindView(R.id.share_buttons_container)
    public SharePanelLinearLayout mSharePanelLinearLayout;

    @BindView(R.id.ablProfile)
    public AppBarLayout appBar;

    @BindView(R.id.image_background)
    public ImageView background;

    @BindView(R.id.ctlProfile)
    public CollapsingToolbarLayout toolbar;

    @BindView(R.id.fab)
    public FloatingActionButton fab;

    @BindView(R.id.navig_tab)
    public TabLayout mNavigBar;

    @BindView(R.id.profile_image)
    public ProfileAvatarCustomView profileImageView;

    @BindView(R.id.memberStatusHighLightCv)
    public MemberStatusHighLightCustomView memberStatusHighLightCv;

    public int minHeaderHeight;

    /**
     * Filled from the default display in onCreateView; closePath and the initial path offset read
     * widthPixels, so they depend on onCreateView having run first.
     */
    public DisplayMetrics displayMetrics;
    /**
     * This and the arrays below hold five entries indexed by ProfileTab.getIndex(), filled in
     * onCreateView.
     */
    public TextView[] tabTitleViews;
    public ImageView[] tabIconViews;
    /**
     * Written by ProfileLoadCallback, which only touches them when the array exists and has five
     * entries.
     */
    public TextView[] countViews;
    public int[] iconResIds;
    public int[] selectedIconResIds;

    /**
     * Resting y of the handle after closePath, the pixel size of R.dimen.size_65.
     */
    public float collapsedPullUpY;
    /**
     * Resting y after openPullUp: screen height minus R.dimen.size_180, e.g. 1920 - 540 = 1380
     * when that dimen resolves to 540 px.
     */
    public float expandedPullUpY;

    /**
     * Set from the server response by ProfileLoadCallback before it calls updateProfileViews,
     * which adds the moderator badge when this is true.
     */
    public boolean isModerator;

    @Inject
    public MixpanelTracker analytics;

    /**
     * The pager's pages; the adapter hands out these exact instances rather than building new
     * ones.
     */
    public Fragment[] pageFragments;
    /**
     * Starts true; openPullUp sets it false and closePath sets it true, each only once its final
     * move animation has been started.
     */
    public boolean isPullUpExpanded = true;

    public ProfileFragment(){
        // The base class inflates this layout; onCreateView gets the view from super and binds it.
        super(R.layout.fragment_profile);
    }

    @Override
    public void translateHeader(int mHeaderTranslation, int dragHeaderYPosition) {
    }

    /**
     * Hides the fab and chains three handle animations: slide left to minus size_35 in 100 ms,
     * then rotate to 180 degrees in 200 ms, then drop to expandedPullUpY over 800 ms.
     */
    public void openPullUp(){
        fab.setVisibility(View.INVISIBLE);

        pullUp.animate().x(-requireActivity().getResources().getDimensionPixelSize(R.dimen.size_35)).setDuration(100).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pullUp.animate().rotation(180f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for later animations on the same
                        // view, so clearing it here stops this last move from re-running the
                        // rotation callback.
                        pullUp.animate().y(expandedPullUpY).setDuration(800).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                        isPullUpExpanded = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
        // The path panel slides in to x 0 alongside the first handle step, not after the chain.
        path.animate().x(0).setDuration(100).setInterpolator(new AccelerateInterpolator()).start();


        // The main view may be absent; when present its refresh indicator is stopped and its
        // progress reset to 0.
        if (getMainView() != null) {
            getMainView().setRefreshing(false);
            getMainView().setProgressValue(0f);
        }
    }

    /**
     * Mirror of openPullUp: handle to the right edge (screen width minus its own width), rotation
     * back to 0, then up to collapsedPullUpY, while the path leaves to x equal to the screen
     * width.
     */
    public void closePath(){
        if (getMainView() != null) {
            getMainView().setRefreshing(true);
            getMainView().setProgressValue(1.0f);
        }

        pullUp.animate().x(displayMetrics.widthPixels - pullUp.getWidth()).setDuration(100).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pullUp.animate().rotation(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pullUp.animate().y(collapsedPullUpY).setDuration(800).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                        isPullUpExpanded = true;
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
        path.animate().x(displayMetrics.widthPixels).setDuration(100).setInterpolator(new AccelerateInterpolator()).start();



        int position = mViewPager.getCurrentItem();
        // Only the current page decides whether the fab shows again; a null slot fails the
        // instanceof test and is skipped.
        if (fab != null && position >= 0 && position < pageFragments.length
                && pageFragments[position] instanceof AppBarFabCallbacks) {
            ((AppBarFabCallbacks) pageFragments[position]).handleFab(fab);
        }
    }

    @Override
    public void clickedForgotPass() {
        new DeactDelForgotMailPassDialog();
    }

    /**
     * Built once, for the first deactivated status, and kept so a later check for the same status
     * reuses it.
     */
    public ReactivateAccountDialog reactivateDialog;


    // Member group ids: 10000 deactivated, 10001 suspended, 11000 and 11001 deleted
    public static void showAccountStatusDialog(ProfileFragment fragment, int memberStatusId, String userId, RemovedUserResponse removedUserResponse) {
        // Any id other than the four listed falls through and creates no dialog.
        switch (memberStatusId){
            case 10000:
                if (fragment.reactivateDialog == null) {
                    fragment.reactivateDialog = new ReactivateAccountDialog(userId);
                }
                break;

            case 10001:
                new DeletedSuspendedDialog(DeletedSuspendedDialog.DeletedOrSuspendedUser.SUSPENDED, removedUserResponse);

                break;

            case 11000:
            case 11001:
                new DeletedSuspendedDialog(DeletedSuspendedDialog.DeletedOrSuspendedUser.DELETED, removedUserResponse);
                break;
        }
    }

    /**
     * Returns with no request when the session has no user id, so requestedId in the callback is
     * never empty.
     */
    public void loadProfile() {
        if (TextUtils.isEmpty(AppManager.instance.userSession.getUserId())) {
            return;
        }
        if (profilePresenter != null) {
            // Null during the first onCreateView, because onViewCreated creates the path
            // controller afterwards, so that first load skips loadPath.
            profilePresenter.loadPath();
        }
        final String userId = AppManager.instance.userSession.getUserId();
        profileRequest = AppManager.instance.serverApi.getProfile(userId);
        profileRequest.enqueue(new ProfileLoadCallback(this, true, userId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // A fresh start creates new pages; after recreation the activity's FragmentManager already
        // holds the restored pages, so they are found by predicate instead of being duplicated.
        if (savedInstanceState == null) {
            // Five slots, one per ProfileTab index used below; the adapter's page count comes from
            // this length.
            pageFragments = new Fragment[5];
            pageFragments[ProfileTab.PHOTOS.getIndex()] = new MyPhotosGridFragment();
            pageFragments[ProfileTab.LIKES.getIndex()] = new LikesFragment();
            pageFragments[ProfileTab.ACHIEVEMENTS.getIndex()] = AchievContainerPagerFragment.Companion.newInstance(AppManager.instance.userSession.getUserId(), null);
            pageFragments[ProfileTab.FOLLOWING.getIndex()] = new FollowingFragment();
            pageFragments[ProfileTab.FOLLOWERS.getIndex()] = new FollowersFragment();
        } else if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            pageFragments = new Fragment[5];
            pageFragments[ProfileTab.PHOTOS.getIndex()] = ListExtKt.find(fm.getFragments(), IsMyPhotosGridFragment.instance);
            pageFragments[ProfileTab.LIKES.getIndex()] = ListExtKt.find(fm.getFragments(), IsLikesFragment.instance);
            pageFragments[ProfileTab.ACHIEVEMENTS.getIndex()] = ListExtKt.find(fm.getFragments(), IsAchievementsFragment.instance);
            pageFragments[ProfileTab.FOLLOWING.getIndex()] = ListExtKt.find(fm.getFragments(), IsFollowingFragment.instance);
            pageFragments[ProfileTab.FOLLOWERS.getIndex()] = ListExtKt.find(fm.getFragments(), IsFollowersFragment.instance);
        }
        // A limit of five with five pages keeps every page attached while swiping.
        mViewPager.setOffscreenPageLimit(5);

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Zero duration places the path off the right edge at once, the same spot closePath leaves
        // it.
        path.animate().x(displayMetrics.widthPixels).setDuration(0).start();
        expandedPullUpY = (displayMetrics.heightPixels - view.getResources().getDimensionPixelSize(R.dimen.size_180));
        collapsedPullUpY = view.getResources().getDimensionPixelSize(R.dimen.size_65);

        mSharePanelLinearLayout.setTriggerViews(mShareButton, mShareButton);

        // The request completes asynchronously, and ProfileLoadCallback null-checks countViews,
        // which are only created further down.
        loadProfile();

        minHeaderHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.min_profile_header_height);
        int headerHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.profile_header_height);

        // Custom views of the five tabs, in tab order
        View firstTabView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
        View secondTabView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
        View thirdTabView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
        View fourthTabView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
        View fifthTabView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);

        // Tab view n fills array index n, and tab views are attached to tabs 0 to 4 in the same
        // order, so ProfileTab indices must match pager positions.
        tabIconViews = new ImageView[]{firstTabView.findViewById(R.id.icon), secondTabView.findViewById(R.id.icon),
                thirdTabView.findViewById(R.id.icon), fourthTabView.findViewById(R.id.icon),
                fifthTabView.findViewById(R.id.icon)};

        iconResIds = new int[5];
        iconResIds[ProfileTab.PHOTOS.getIndex()] = R.drawable.icon_photo;
        iconResIds[ProfileTab.LIKES.getIndex()] = R.drawable.icon_like;
        iconResIds[ProfileTab.ACHIEVEMENTS.getIndex()] = R.drawable.icon_achievments;
        iconResIds[ProfileTab.FOLLOWING.getIndex()] = R.drawable.icon_following;
        iconResIds[ProfileTab.FOLLOWERS.getIndex()] = R.drawable.icon_followers;

        selectedIconResIds = new int[5];
        selectedIconResIds[ProfileTab.PHOTOS.getIndex()] = R.drawable.icon_photo_selected;
        selectedIconResIds[ProfileTab.LIKES.getIndex()] = R.drawable.icon_like_selected;
        selectedIconResIds[ProfileTab.ACHIEVEMENTS.getIndex()] = R.drawable.icon_achievments_selected;
        selectedIconResIds[ProfileTab.FOLLOWING.getIndex()] = R.drawable.icon_following_selected;
        selectedIconResIds[ProfileTab.FOLLOWERS.getIndex()] = R.drawable.icon_followers_selected;

        // Starts every tab with its unselected icon, the same drawables as iconResIds.
        tabIconViews[ProfileTab.PHOTOS.getIndex()].setImageResource(R.drawable.icon_photo);
        tabIconViews[ProfileTab.LIKES.getIndex()].setImageResource(R.drawable.icon_like);
        tabIconViews[ProfileTab.ACHIEVEMENTS.getIndex()].setImageResource(R.drawable.icon_achievments);
        tabIconViews[ProfileTab.FOLLOWING.getIndex()].setImageResource(R.drawable.icon_following);
        tabIconViews[ProfileTab.FOLLOWERS.getIndex()].setImageResource(R.drawable.icon_followers);

        tabTitleViews = new TextView[]{firstTabView.findViewById(R.id.text), secondTabView.findViewById(R.id.text),
                thirdTabView.findViewById(R.id.text), fourthTabView.findViewById(R.id.text),
                fifthTabView.findViewById(R.id.text)};

        tabTitleViews[ProfileTab.PHOTOS.getIndex()].setText(R.string.photos);
        tabTitleViews[ProfileTab.LIKES.getIndex()].setText(R.string.likes);
        tabTitleViews[ProfileTab.ACHIEVEMENTS.getIndex()].setText(R.string.achievements);
        tabTitleViews[ProfileTab.FOLLOWING.getIndex()].setText(R.string.following);
        tabTitleViews[ProfileTab.FOLLOWERS.getIndex()].setText(R.string.followers);

        countViews = new TextView[]{firstTabView.findViewById(R.id.count), secondTabView.findViewById(R.id.count),
                thirdTabView.findViewById(R.id.count), fourthTabView.findViewById(R.id.count),
                fifthTabView.findViewById(R.id.count)};

        // Built on the activity's FragmentManager, the same one searched when restoring pages
        // above.
        ProfilePagerAdapter mPagerAdapter = new ProfilePagerAdapter(getActivity().getSupportFragmentManager());
        pagerAdapter = mPagerAdapter;

        ProfilePageChangeListener2 tabChangeListener = new ProfilePageChangeListener2(this);
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(5);
            mNavigBar.setupWithViewPager(mViewPager);
            // Two listeners: PageChangeListener gets the header view, ProfilePageChangeListener2
            // gets this fragment.
            mViewPager.addOnPageChangeListener(new PageChangeListener(mViewPager, pagerAdapter, mHeader));
            mViewPager.addOnPageChangeListener(tabChangeListener);
        }

        // setupWithViewPager has by now created one tab per adapter page; before it, getTabAt
        // would have no tabs to return.
        mNavigBar.getTabAt(0).setCustomView(firstTabView);
        mNavigBar.getTabAt(1).setCustomView(secondTabView);
        mNavigBar.getTabAt(2).setCustomView(thirdTabView);
        mNavigBar.getTabAt(3).setCustomView(fourthTabView);
        mNavigBar.getTabAt(4).setCustomView(fifthTabView);
        // ViewPager does not report the starting page to a newly added listener, so the first
        // selection is delivered by hand.
        tabChangeListener.onPageSelected(0);

        // Pages implementing AppBarFabCallbacks get the shared fab and app bar; null slots fail
        // instanceof and are skipped.
        for (Fragment fragment : pageFragments) {
            if (fragment instanceof AppBarFabCallbacks) {
                AppBarFabCallbacks callbacks = (AppBarFabCallbacks) fragment;
                callbacks.provideFab(fab);
                callbacks.provideAppBar(appBar);
            }
        }

        // Needs arguments to be set; a missing "show_back_key" hides the back button.
        memberStatusHighLightCv.setBackButtonVisibility(getArguments().getBoolean("show_back_key", false));
        memberStatusHighLightCv.setListenerToMyProfile(new ProfileActions(this));

        return view;
    }

    /**
     * An inner class so it can read pageFragments; the page count is fixed from its length when
     * constructed.
     */
    public class ProfilePagerAdapter extends TabPagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm, pageFragments.length);
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.destroyItem(container, position, object);
            // Keeps the cache in step with the pager so notifyPagesRefresh only reaches live
            // pages.
            pageFragmentCache.remove(position);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Reuses the page's existing arguments so keys it already had survive and only
            // "position" is added, e.g. the slot at index 2 gains position 2.
            Fragment result = pageFragments[position];
            Bundle args;
            if (result.getArguments() != null) {
                args = result.getArguments();
            } else {
                args = new Bundle();
            }
            args.putInt("position", position);
            if (result instanceof BaseGridFragment) {
                pageFragmentCache.put(position, (BaseGridFragment) result);
            }
            // setArguments can throw IllegalStateException for a fragment whose state is already
            // saved; getPageFragment catches that case.
            result.setArguments(args);
            return result;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the request stored by the latest loadProfile.
        RetryNetworkFailuresJob.cancelJob(profileRequest);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyHolder event) {
        updateProfileViews();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (shouldReloadProfile) {
            // Cleared before loading, so one flag setting yields one request.
            shouldReloadProfile = false;
            loadProfile();
            if (openAchievementsTab) {
                openAchievementsTab = false;
                mViewPager.setCurrentItem(2);
            }
        }
    }


    /**
     * Loads the profile again, e.g. once claimed prizes have changed the member's balances.
     */
    public void resetState() {
        loadProfile();
    }

    public void notifyPagesRefresh() {
        // Only grid pages stored by getItem reload; other pages are never in the cache.
        if (pagerAdapter != null) {
            for (int i = 0; i < pageFragmentCache.size(); i++) {
                if (pageFragmentCache.valueAt(i) != null) {
                    pageFragmentCache.valueAt(i).reloadItems();
                }
            }
        }
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profilePresenter = new ProfilePathController(this);
        // Needs the hosting activity to be a MainActivity.
        profilePresenter.setup((MainActivity) getActivity(), view);
        // Elevation is given in pixels from R.dimen.size_5.
        ViewCompat.setElevation(fab, getResources().getDimensionPixelSize(R.dimen.size_5));
    }

    /**
     * Returns the page only when it is attached; otherwise, or when getItem throws
     * IllegalStateException, it returns a new empty Fragment, so callers never get null but may
     * get a detached stand-alone fragment.
     */
    public Fragment getPageFragment(ProfileTab tab) {
        try {
            Fragment fragment = pagerAdapter.getItem(tab.getIndex());
            if (fragment.isAdded()) {
                return fragment;
            }
        } catch (IllegalStateException e) {

        }

        return new Fragment();
    }


    public void trackProfileImpression() {

        // Sends nothing unless the fragment is attached and visible.
        if (!this.isAdded() || !this.isVisible()) {
            return;
        }

        int position = mViewPager.getCurrentItem();
        // The tab at a pager position depends on whether achievements is the default tab
        ProfileTab fragAtPosition;
        // With the flag on, positions 0 to 4 map to photos, likes, achievements, following,
        // followers; with it off, position 0 is achievements and photos and likes move up one,
        // e.g. position 1 gives LIKES when on and PHOTOS when off.
        if (AppManager.instance.abTestingManager.isAchievementsTabDefault()) {
            switch (position) {
                case 0:
                    fragAtPosition = ProfileTab.PHOTOS;
                    break;
                case 1:
                    fragAtPosition = ProfileTab.LIKES;
                    break;
                case 2:
                    fragAtPosition = ProfileTab.ACHIEVEMENTS;
                    break;
                case 3:
                    fragAtPosition = ProfileTab.FOLLOWING;
                    break;
                case 4:
                    fragAtPosition = ProfileTab.FOLLOWERS;
                    break;
                default:
                    // Positions outside 0 to 4 fall back to the tab the flag names as default.
                    fragAtPosition = AppManager.instance.abTestingManager.isAchievementsTabDefault() ? ProfileTab.ACHIEVEMENTS : ProfileTab.PHOTOS;
            }
        } else {
            switch (position) {
                case 0:
                    fragAtPosition = ProfileTab.ACHIEVEMENTS;
                    break;
                case 1:
                    fragAtPosition = ProfileTab.PHOTOS;
                    break;
                case 2:
                    fragAtPosition = ProfileTab.LIKES;
                    break;
                case 3:
                    fragAtPosition = ProfileTab.FOLLOWING;
                    break;
                case 4:
                    fragAtPosition = ProfileTab.FOLLOWERS;
                    break;
                default:
                    fragAtPosition = AppManager.instance.abTestingManager.isAchievementsTabDefault() ? ProfileTab.ACHIEVEMENTS : ProfileTab.PHOTOS;
            }
        }
        String uiName;

        // Any ProfileTab value not listed gives an empty name, which the check below treats as
        // nothing to send.
        switch (fragAtPosition) {
            case PHOTOS:
                uiName = "photos";
                break;
            case LIKES:
                uiName = "likes";
                break;
            case ACHIEVEMENTS:
                uiName = "achievements";
                break;
            case FOLLOWING:
                uiName = "following";
                break;
            case FOLLOWERS:
                uiName = "followers";
                break;
            default:
                uiName = "";
        }

        if (!uiName.isEmpty()){

            Map<String, String> properties = MapsKt.mapOf( new Pair<String, String>("ui_name", uiName),
                    new Pair<String, String>("ui_type", "profile_impression"),
                    new Pair<String, String>("ui_action", "impression"));

            // One "user_profile" event with the tab name, type and action.
            analytics.trackEvent(new AnalyticsEvent("user_profile",properties));
        }
    }
    /**
     * Reads every value from the user session rather than a response, so callers must have stored
     * fresh data first, and views are looked up in the activity, which must be present.
     */
    public void updateProfileViews() {
        final String userAvatar = AppManager.instance.userSession.getAvatar();

        ImageViewExtKt.loadImage(getActivity().findViewById(R.id.user_profile_image_big), userAvatar);
        profileImageView.setAvatarData(AppManager.instance.userSession.getUserId(), userAvatar, AppManager.instance.userSession.getMemberLeagueId(), 0);
        ImageViewExtKt.loadImage(getActivity().findViewById(R.id.profile_image_top), userAvatar, null, false, true);

        String profileCoverImage = AppManager.instance.userSession.preferences.getString("profile_cover", null);
        ImageViewExtKt.loadImage(background, profileCoverImage);
        // Darkens the cover with the translucent colour so header text stays readable over it.
        background.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);

        // An empty display name falls back to the username for both the large and top name labels.
        if (AppManager.instance.userSession.getName().isEmpty()) {
            ((TextView) getActivity().findViewById(R.id.name)).setText(AppManager.instance.userSession.getUsername());
            if(isModerator) {
                ((TextView) getActivity().findViewById(R.id.name)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
                ((TextView) getActivity().findViewById(R.id.name)).setCompoundDrawablePadding(16);
            }
            ((TextView) getActivity().findViewById(R.id.name_top)).setText(AppManager.instance.userSession.getUsername());
        } else {
            ((TextView) getActivity().findViewById(R.id.name)).setText(AppManager.instance.userSession.getName());
            if(isModerator) {
                ((TextView) getActivity().findViewById(R.id.name)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
                ((TextView) getActivity().findViewById(R.id.name)).setCompoundDrawablePadding(16);
            }
            ((TextView) getActivity().findViewById(R.id.name_top)).setText(AppManager.instance.userSession.getName());
        }

        // A NOT_RANKED level hides both status labels; any other level shows its name in both.
        if (MemberStatus.valueOf(AppManager.instance.userSession.getLevel()) != MemberStatus.NOT_RANKED) {
            getActivity().findViewById(R.id.status).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.status_top).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.status)).setText(AppManager.instance.userSession.getLevelName());
            ((TextView) getActivity().findViewById(R.id.status_top)).setText(AppManager.instance.userSession.getLevelName());
        } else {
            getActivity().findViewById(R.id.status).setVisibility(View.GONE);
            getActivity().findViewById(R.id.status_top).setVisibility(View.GONE);
        }

        // The click listener is attached even when the status label is hidden.
        getActivity().findViewById(R.id.status).setOnClickListener(new StatusClickListener(this));

        ((TextView) getActivity().findViewById(R.id.country)).setText(AppManager.instance.userSession.getCountry());
        ((TextView) getActivity().findViewById(R.id.country_top)).setText(AppManager.instance.userSession.getCountry());

        // Uses the default locale's format but forces ',' as grouping separator, so 1234567 points
        // shows as "1,234,567"; this assumes NumberFormat.getInstance returns a DecimalFormat.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        String firstTimePoints = formatter.format(AppManager.instance.userSession.preferences.getInt("points", 0));

        ((TextView) getActivity().findViewById(R.id.points)).setText(firstTimePoints);
    }


    /** The header actions of the user's own profile; the member-status listeners reach the fragment through it. */
    public static class ProfileActions implements MemberStatusHighLightCustomView.MyProfileListener {
        /**
         * Held so the member-status view's callbacks can reach the fragment.
         */
        public final ProfileFragment fragment;

        public ProfileActions(ProfileFragment fragment) {
            this.fragment = fragment;
        }
    }
}
