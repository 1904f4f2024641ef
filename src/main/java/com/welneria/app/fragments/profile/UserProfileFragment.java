/*
 * Shows a member's profile screen. onCreateView reads a user id or username from the arguments and
 * gets the four tab fragments, either by creating them or, on restore, by finding the ones the
 * child fragment manager recreated. It binds the views, shows a progress dialog and fetches the
 * profile. The success callback fills the header, builds the tab views, pager and share links, and
 * then requests the member's team state on a background thread. The callback writes userId,
 * profile, isFollowing and the tab arrays. ProfilePagerAdapter and the page listeners read this
 * shared state, so profile must be set before the adapter serves a page.
 */
package com.welneria.app.fragments.profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs.IssueMemberProfileBottomSheet;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.gsv2.utilities.extensions.ListExtKt;
import com.welneria.app.managers.DataManager;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.ProfileResponse;
import com.welneria.app.network.Response;
import com.welneria.app.types.MemberGroup;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.views.SharePanelLinearLayout;

import app.ui.fullimage.DebugLog;
import app.onboarding.nav.TabPagerAdapter;
import app.onboarding.nav.PageChangeListener;
import app.onboarding.nav.ScrollTabFragment2;
import app.autosubmit.ProgressDialog;
import app.profile.ui.ProfileTab;
import app.profile.ui.FollowCallback;
import app.profile.ui.ProfilePageChangeListener;
import app.profile.ui.IsMyPhotosFragmentGuarded;
import app.profile.ui.IsLikesFragmentGuarded;
import app.profile.ui.FollowingFragmentPredicate;
import app.profile.ui.AchievementsPagerPredicate;
import app.profile.ui.FollowersFragmentPredicate;
import app.profile.ui.AppBarFabCallbacks;
import app.profile.ui.MemberStatusUpdateCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class UserProfileFragment extends ScrollTabFragment2 {

    @BindView(R.id.user_header)
    public View mHeader;

    @BindView(R.id.user_profile_pager)
    public ViewPager mViewPager;

    @BindView(R.id.user_navig_tab)
    public TabLayout mNavigBar;

    @BindView(R.id.ablProfile)
    public AppBarLayout appBar;

    @BindView(R.id.share_buttons_container)
    public SharePanelLinearLayout mSharePanelLinearLayout;

    @BindView(R.id.ivReport)
    public ImageView ivReport;

    @BindView(R.id.user_profile_image)
    public ProfileAvatarCustomView profileAvatarCv;

    @BindView(R.id.memberStatusHighLightCv)
    public MemberStatusHighLightCustomView memberStatusHighLightCv;

    /**
     * Pager page used when the arguments carry no "tab" value.
     */
    public static final int DEFAULT_TAB = 0;

    public String username;

    public TabPagerAdapter pagerAdapter;

    public String userId;

    public ImageView[] tabIcons;

    public TextView[] tabTitles;

    public TextView[] tabCounts;

    public Fragment[] tabFragments;

    public ProfileResponse profile;

    public int minHeaderHeight;

    public int pageCount;

    public View rootView;

    public IssueMemberProfileBottomSheet issueSheet;

    public boolean isFollowing;

    public UserProfileFragment() {
        super(R.layout.fragment_user_profile);
    }

    /**
     * Stores the value under the given key, so onCreateView reads it as "user_id" or "username".
     * Ordinals 2, 3 and 4 map to pages 1, 2 and 3; for example, ordinal 3 becomes page 2, the
     * following list. Every other ordinal opens page 0.
     */
    public static UserProfileFragment newInstance(String key, String value, ProfileTab tab) {
        Bundle args = new Bundle();
        args.putString(key, value);
        // Pager position by the tab's ordinal
        switch (tab.ordinal()) {
            case 2:
                args.putInt("tab", 1);
                break;
            case 3:
                args.putInt("tab", 2);
                break;
            case 4:
                args.putInt("tab", 3);
                break;
            default:
                args.putInt("tab", 0);
                break;
        }

        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves "user_id" unset, so the profile is fetched by username and userId stays null until
     * the response supplies the real id.
     */
    public static UserProfileFragment newInstanceByUsername(String username, ProfileTab tab) {
        return newInstance("username", username, tab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null when the fragment was built by username; the success callback replaces it with the
        // id from the profile.
        userId = getArguments().getString("user_id");
        DebugLog.INSTANCE.logMessage("XXX USER_ID = " + userId);
        username = getArguments().getString("username");
        // On a restore, the child fragment manager has already recreated the tab fragments.
        // Reusing them through the predicates avoids attaching a second copy of each page.
        if (savedInstanceState == null) {
            tabFragments = new Fragment[]{
                    new MyPhotosGridFragment(),
                    AchievContainerPagerFragment.Companion.newInstance(userId, username),
                    new FollowingFragment(),
                    new FollowersFragment()
            };
        } else if (getActivity() != null) {
            FragmentManager fm = getChildFragmentManager();
            // Slot order must match pager positions 0 to 3, the tab icon order and the tab count
            // order below.
            tabFragments = new Fragment[4];
            tabFragments[0] = ListExtKt.find(fm.getFragments(), IsMyPhotosFragmentGuarded.instance);
            tabFragments[1] = ListExtKt.find(fm.getFragments(), AchievementsPagerPredicate.INSTANCE);
            tabFragments[2] = ListExtKt.find(fm.getFragments(), FollowingFragmentPredicate.INSTANCE);
            tabFragments[3] = ListExtKt.find(fm.getFragments(), FollowersFragmentPredicate.INSTANCE);
        }
        // Read here so the callback can capture it as a final local value.
        int tab = getArguments().getInt("tab", DEFAULT_TAB);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the super call, because the bound views are looked up inside
        // rootView.
        ButterKnife.bind(this, rootView);
        // The report icon stays hidden for your own profile or while the id is unknown; the
        // callback shows it once the profile's id proves it is someone else.
        if (userId == null || userId.equals(AppManager.instance.userSession.getUserId())) {
            ivReport.setVisibility(View.GONE);
        }

        // Shown until the request ends; complete() dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        BaseCallback callback = new BaseCallback() {

            @Override
            public void onSuccess(Response response) {
                ProfileResponse profile = (ProfileResponse) response;
                DebugLog.INSTANCE.logMessage("XXX USER_NAME " + profile.getUserName());
                // The response can arrive after the fragment has left its activity; this check
                // then skips all view work.
                if (isAdded()) {

                    ImageView img;
                    // Suspended, deactivated or deleted members are shown as removed
                    boolean memberRemoved = profile.getMemberGroupId() == MemberGroup.SUSPENDED.getId()
                            || profile.getMemberGroupId() == MemberGroup.DEACTIVATED.getId()
                            || profile.getMemberGroupId() == MemberGroup.DELETED_BY_USER.getId()
                            || profile.getMemberGroupId() == MemberGroup.DELETED_BY_ADMIN.getId();
                    // For a removed member, only the name is replaced; avatar, stats, tabs, pager
                    // and share links are never set up.
                    if (memberRemoved) {
                        ((TextView) rootView.findViewById(R.id.user_name)).setTextColor(Color.BLACK);
                        ((TextView) rootView.findViewById(R.id.user_name)).setText(R.string.user_removed);
                    } else {
                        if (profile.isModerator()) {
                            ((TextView) rootView.findViewById(R.id.user_name)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
                            ((TextView) rootView.findViewById(R.id.user_name)).setCompoundDrawablePadding(16);
                        }
                        img = (ImageView) rootView.findViewById(R.id.user_profile_image_big);
                        ImageViewExtKt.loadImage(img, profile.getAvatar(), null, false, true);

                        img = (ImageView) rootView.findViewById(R.id.user_profile_image_top);
                        ImageViewExtKt.loadImage(img, profile.getAvatar(), null, false, true);

                        // Falls back to the username when the display name is empty, for both the
                        // expanded and the collapsed header.
                        if (profile.getName().isEmpty()) {
                            ((TextView) rootView.findViewById(R.id.user_name)).setText(profile.getUserName());
                            ((TextView) rootView.findViewById(R.id.user_name_top)).setText(profile.getUserName());
                        } else {
                            ((TextView) rootView.findViewById(R.id.user_name)).setText(profile.getName());
                            ((TextView) rootView.findViewById(R.id.user_name_top)).setText(profile.getName());
                        }
                        // NOT_RANKED hides both status labels. Other statuses use the localized
                        // name resource when a context exists, and the enum's own name otherwise.
                        if (profile.getMemberStatus() != MemberStatus.NOT_RANKED) {
                            ((TextView) rootView.findViewById(R.id.user_status)).setText(getContext() != null
                                    ? getContext().getString(profile.getMemberStatusName().getNameRes()) :
                                    profile.getMemberStatus().getName());
                            ((TextView) rootView.findViewById(R.id.user_status_top)).setText(getContext() != null
                                    ? getContext().getString(profile.getMemberStatusName().getNameRes()) :
                                    profile.getMemberStatus().getName());
                        } else {
                            rootView.findViewById(R.id.user_status).setVisibility(View.GONE);
                            rootView.findViewById(R.id.user_status_top).setVisibility(View.GONE);
                        }
                        ((TextView) rootView.findViewById(R.id.user_country)).setText(profile.getCountry());
                        ((TextView) rootView.findViewById(R.id.user_country_top)).setText(profile.getCountry());

                        // Locale-aware formatter with the grouping separator forced to a comma, so
                        // 1234567 points show as "1,234,567" in every locale.
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
                        DecimalFormatSymbols dfs = formatter.getDecimalFormatSymbols();
                        dfs.setGroupingSeparator(',');
                        formatter.setDecimalFormatSymbols(dfs);
                        String pointsStr = formatter.format(profile.getPoints());
                        ((TextView) rootView.findViewById(R.id.user_points)).setText(pointsStr);
                        rootView.findViewById(R.id.user_points_container).setVisibility(View.VISIBLE);

                        // The id now comes from the server, so a profile opened by username also
                        // gets the report check, the pager arguments and the team-state request
                        // keyed by id.
                        userId = profile.getId();
                        if (userId != null && !userId.equals(AppManager.instance.userSession.getUserId())) {
                            ivReport.setVisibility(View.VISIBLE);
                        }

                        minHeaderHeight = rootView.getResources().getDimensionPixelSize(R.dimen.min_profile_header_height);
                        int maxHeaderHeight = rootView.getResources().getDimensionPixelSize(R.dimen.profile_header_height);
                        // Also used as the offscreen page limit, so with four tabs every page
                        // stays alive.
                        pageCount = tabFragments.length;
                        memberStatusHighLightCv.setFollowCallback(new FollowCallback(UserProfileFragment.this));

                        isFollowing = profile.isFollowing();
                        // The button is put in follow mode only when the viewer does not yet
                        // follow this member.
                        memberStatusHighLightCv.setFollowBtnMode(!isFollowing);

                        // Must be stored before the pager adapter is created, because getItem
                        // reads the name from this field.
                        UserProfileFragment.this.profile = profile;
                        int initialTab = tab;
                        if (!isDetached()) {
                            if (getContext() != null) {
                                // Four copies of the same tab layout, each with an icon, a title
                                // and a count, inflated without a parent.
                                View photosView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
                                View myLikesView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
                                View achievementsView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
                                View followersView = getActivity().getLayoutInflater().inflate(R.layout.profile_tab, null);
                                tabIcons = new ImageView[]{
                                        (ImageView) photosView.findViewById(R.id.icon),
                                        (ImageView) myLikesView.findViewById(R.id.icon),
                                        (ImageView) achievementsView.findViewById(R.id.icon),
                                        (ImageView) followersView.findViewById(R.id.icon)
                                };
                                // Icons follow the tabFragments order: photos, achievements,
                                // following, followers.
                                tabIcons[0].setImageResource(R.drawable.icon_photo);
                                tabIcons[1].setImageResource(R.drawable.icon_achievments);
                                tabIcons[2].setImageResource(R.drawable.icon_following);
                                tabIcons[3].setImageResource(R.drawable.icon_followers);
                                tabTitles = new TextView[]{
                                        (TextView) photosView.findViewById(R.id.text),
                                        (TextView) myLikesView.findViewById(R.id.text),
                                        (TextView) achievementsView.findViewById(R.id.text),
                                        (TextView) followersView.findViewById(R.id.text),
                                };
                                tabTitles[0].setText(R.string.photos);
                                tabTitles[1].setText(R.string.achievements);
                                tabTitles[2].setText(R.string.following);
                                tabTitles[3].setText(R.string.followers);

                                // Filled only after the profile arrives; the counts are set
                                // further down from the profile counters.
                                tabCounts = new TextView[]{
                                        (TextView) photosView.findViewById(R.id.count),
                                        (TextView) myLikesView.findViewById(R.id.count),
                                        (TextView) achievementsView.findViewById(R.id.count),
                                        (TextView) followersView.findViewById(R.id.count)
                                };

                                pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager());
                                ProfilePageChangeListener pageChangeListener = new ProfilePageChangeListener(UserProfileFragment.this);

                                if (mViewPager != null) {
                                    mViewPager.setAdapter(pagerAdapter);
                                    // A limit equal to the page count keeps all four tab fragments
                                    // created instead of destroying off-screen ones.
                                    mViewPager.setOffscreenPageLimit(pageCount);
                                    // setupWithViewPager rebuilds the tabs from the adapter, so
                                    // the custom tab views are attached after it.
                                    mNavigBar.setupWithViewPager(mViewPager);
                                    // Two listeners run on each page change: one moves the header
                                    // and one updates this fragment's tab state.
                                    mViewPager.addOnPageChangeListener(new PageChangeListener(mViewPager, pagerAdapter, mHeader));
                                    mViewPager.addOnPageChangeListener(pageChangeListener);
                                    // Opens the page chosen through newInstance, 0 by default.
                                    mViewPager.setCurrentItem(initialTab);
                                }
                                mNavigBar.getTabAt(0).setCustomView(photosView);
                                mNavigBar.getTabAt(1).setCustomView(myLikesView);
                                mNavigBar.getTabAt(2).setCustomView(achievementsView);
                                mNavigBar.getTabAt(3).setCustomView(followersView);
                                // Called directly so the listener applies the initial page's state
                                // without waiting for a selection event.
                                pageChangeListener.onPageSelected(initialTab);

                                // Only tab fragments that implement AppBarFabCallbacks get the app
                                // bar; the others are skipped.
                                for (Fragment f : tabFragments) {
                                    if (f instanceof AppBarFabCallbacks) {
                                        ((AppBarFabCallbacks) f).provideAppBar(appBar);
                                    }
                                }
                            }
                        }

                        // Index order matches the tab views: photos, achievements, following,
                        // followers.
                        tabCounts[0].setText(String.valueOf(profile.getCounters().getPhotos()));
                        tabCounts[1].setText(String.valueOf(profile.getCounters().getAchievements()));
                        tabCounts[2].setText(String.valueOf(profile.getCounters().getFollowing()));
                        tabCounts[3].setText(String.valueOf(profile.getCounters().getFollowers()));

                        // Each of the four share links is the same profile URL with a different
                        // tracking code.
                        mSharePanelLinearLayout.setShareUrls("my_profile",
                                R.string.send_share_profile_text,
                                GuruUtil.generateUserProfileUrl(profile.getUserName(), DataManager.getInstance().getTrackingCode("1516")),
                                GuruUtil.generateUserProfileUrl(profile.getUserName(), DataManager.getInstance().getTrackingCode("1517")),
                                GuruUtil.generateUserProfileUrl(profile.getUserName(), DataManager.getInstance().getTrackingCode("1515")),
                                GuruUtil.generateUserProfileUrl(profile.getUserName(), DataManager.getInstance().getTrackingCode("1518")));
                        // A challenge link overrides the initial tab and opens page 1; the adapter
                        // also passes the link to that page.
                        if (getArguments().getString("challenge_url") != null) {
                            mViewPager.setCurrentItem(1);
                        }

                        // The request runs on the IO scheduler and its result is delivered on the
                        // main thread to MemberStatusUpdateCallback, which is given this fragment.
                        ApiServiceBuilder.INSTANCE.getDependentVersion().getMemberTeamState(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MemberStatusUpdateCallback(UserProfileFragment.this, "get_member_team_state", null));

                    }
                }
            }

            @Override
            public void complete() {
                progressDialog.dismiss();
            }
        };
        // The username wins when both keys are present; only without one is the profile fetched by
        // id.
        if (username != null) {
            AppManager.instance.serverApi.getProfileByUsername(username).enqueue(callback);
        } else {
            AppManager.instance.serverApi.getProfile(userId).enqueue(callback);
        }

        // Set at once, before the profile arrives, so the header view can reach this fragment from
        // the start.
        memberStatusHighLightCv.setListenerToOtherProfile(new MemberStatusActions(this));

        return rootView;
    }

    /**
     * Left empty, so the base class's header-translation hook does nothing here.
     */
    @Override
    public void translateHeader(int offset, int flags) {
    }

    /**
     * Left empty, so scroll events from the tab lists do not move anything here.
     */
    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy, int state, int offset) {

    }

    /**
     * Takes its page count from tabFragments when constructed, so tabFragments must already be
     * filled.
     */
    public class ProfilePagerAdapter extends TabPagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm, tabFragments.length);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the already created tab fragment rather than a new one. Its existing
            // arguments bundle is kept and extended, so values set at creation survive.
            Fragment fragment = tabFragments[position];
            Bundle args;
            if (fragment.getArguments() != null) {
                args = fragment.getArguments();
            } else {
                args = new Bundle();
            }

            // Each page gets its position, the current userId and the member's name.
            args.putInt("position", position);
            args.putString("user_id", userId);
            // Uses the username when the display name is null; for example, "Ann Lee" is passed as
            // "ANN LEE".
            String name = profile.getName() != null ? profile.getName() : profile.getUserName();
            args.putString("name", name.toUpperCase());
            // Only page 1 receives the challenge link, and only when one was passed in.
            if (position == 1 && getArguments().getString("challenge_url") != null) {
                args.putString("challenge_url", getArguments().getString("challenge_url"));
            }
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Normal and selected tab icons, indexed by page in the same order as tabFragments.
     */
    public final int[] iconIds = new int[]{R.drawable.icon_photo, R.drawable.icon_achievments, R.drawable.icon_following, R.drawable.icon_followers};
    public final int[] selectedIconIds = new int[]{R.drawable.icon_photo_selected, R.drawable.icon_achievments_selected, R.drawable.icon_following_selected, R.drawable.icon_followers_selected};

    /**
     * Handed to the header view; its click listeners reach this fragment through it.
     */
    public static class MemberStatusActions implements MemberStatusHighLightCustomView.OtherProfileListener {
        /**
         * Fragment this listener acts on.
         */
        public final UserProfileFragment fragment;

        public MemberStatusActions(UserProfileFragment fragment) {
            this.fragment = fragment;
        }
    }
}
