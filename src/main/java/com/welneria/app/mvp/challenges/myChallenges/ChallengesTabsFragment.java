/*
 * Shows three challenge pages in a ViewPager with tabs, and a header that slides up as the current
 * page's list scrolls. The pages come from a field initializer, and the adapter stamps each one
 * with its index as "position". Pages report scrolling through onRecyclerScrolled with that index,
 * and only the page on screen moves the header. Refresh calls go to every registered page, and
 * page selection logs a screen name to analytics.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.R;
import com.welneria.app.listeners.UpdateCompletionListener;
import com.welneria.app.dialogs.TutorialDialogFragment;
import com.welneria.app.fragments.BaseFragment;
import com.welneria.app.managers.AnalyticsManager;
import com.welneria.app.models.Challenge;
import com.welneria.app.util.Prefs;
import com.welneria.app.views.FragmentTabsAdapter;
import com.welneria.app.views.HeaderScrollListener;
import com.welneria.app.views.ScrollCallback;

public class ChallengesTabsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ScrollCallback {
    /**
     * The header height in pixels that scrolling can hide, read from the size_50 dimension.
     */
    public int headerTravel;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    protected TabsPagerAdapter pagerAdapter;
    protected int minTranslationY;
    @BindView(R.id.top_ups_container)
    protected View mHeader;
    @BindView(R.id.tabs)
    public TabLayout mNavigBar;
    protected int pageCount;
    /**
     * These are created once per fragment instance, in the same order as pageTitles. The adapter
     * casts every entry to ChallengeTypeFragment, so each must be one.
     */
    Fragment[] fragments = {new ActiveChallengesFragment(), ChallengeFragmentFactory.newInstance(0), ChallengeFragmentFactory.newInstance(1)};
    private String[] pageTitles = {"ACTIVE", "OPEN", "UPCOMING"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenges_tabs, container, false);
        ButterKnife.bind(this, v);
        // The tutorial dialog is shown each time this view is created, until the preference
        // reports it as passed.
        if (!Prefs.getInstance().isTutorialPassed()) {
            TutorialDialogFragment tutorialDialog = new TutorialDialogFragment();
            tutorialDialog.show(getActivity().getSupportFragmentManager(), "");
        }
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        // This sets minTranslationY, which updateHeaderTranslation relies on once scroll callbacks
        // arrive.
        initSizes();
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two neighbours three pages need, so every page stays alive
        // once created and keeps receiving updateTabs calls.
        mViewPager.setOffscreenPageLimit(3);
        mNavigBar.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(createPageChangeListener());
        pagerAdapter.notifyDataSetChanged();
        // Added after the header listener, this fragment's own onPageSelected does only the
        // analytics logging.
        mViewPager.addOnPageChangeListener(this);

        return v;
    }

    /**
     * dy is the list's total scroll offset. With headerTravel 150, minTranslationY is -150: a
     * scroll of 40 gives -40, 400 gives -400, which is clamped to -150, and any negative value
     * gives -150.
     */
    protected void updateHeaderTranslation(int dy) {
        // a negative scroll hides the header completely
        int headerY = dy < 0 ? minTranslationY : -dy;
        headerY = Math.max(headerY, minTranslationY);

        mHeader.setTranslationY(headerY);
    }

    protected void initSizes() {
        headerTravel = getActivity().getResources().getDimensionPixelSize(R.dimen.size_50);
        minTranslationY = -headerTravel;
        // Three pages, one for each entry in pageTitles.
        pageCount = pageTitles.length;
    }

    public void refreshWithChallenge(Challenge newlyCreatedChallenge, boolean isAfterSubmit) {
        createPageChangeListener().onPageSelected(0);
        // getItem(0) returns fragments[0]. Any exception, including a failed cast, is printed and
        // logged to analytics and then dropped.
        try {
            ((ActiveChallengesFragment) pagerAdapter.getItem(0)).refreshWithChallenge(newlyCreatedChallenge, isAfterSubmit);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsManager.getInstance().logException(e);
        }
    }

    public void refresh(boolean silent) {
        // The silent flag is passed on as forceUpdate.
        updateTabs(null, silent);
    }

    public void updateTabs(UpdateCompletionListener completionListener, boolean forceUpdate) {
        // Before onCreateView the adapter is null, so the call does nothing.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.registeredFragments.size(); i++) {
                // Unfilled entries are skipped. Index i is treated as the page position, so only
                // page 0 receives the caller's listener.
                if (pagerAdapter.registeredFragments.get(i) != null) {
                    ((ChallengeTypeFragment)pagerAdapter.registeredFragments.get(i)).update(null, (i == 0) ? completionListener : null, forceUpdate);
                }
            }
        }
    }

    protected HeaderScrollListener createPageChangeListener() {
        return new HeaderScrollListener(mViewPager, pagerAdapter, mHeader);
    }

    @Override
    public void onHeaderSizeChanged(int scrolly, int firstVisiblePosition) {

    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy, int scrolly, int position) {
        // mViewPager is null once the views are unbound. A scroll from a page that is not on
        // screen leaves the header alone.
        if (mViewPager != null && mViewPager.getCurrentItem() == position) {
            updateHeaderTranslation(scrolly);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 log nothing.
        switch (position) {
            case 0:
                AnalyticsManager.getInstance().trackScreen(getActivity(), "My Challenges");
                break;
            case 1:
                AnalyticsManager.getInstance().trackScreen(getActivity(), "Open Challenges");
                break;
            case 2:
                AnalyticsManager.getInstance().trackScreen(getActivity(), "Upcoming Challenges");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Returns the same instance the adapter serves as page 0, whether or not it has been attached
     * yet.
     */
    public ActiveChallengesFragment getFirstTab() {
        return ((ActiveChallengesFragment) fragments[0]);
    }

    /**
     * An inner class, so it shares the outer fragment's fragments and pageTitles arrays.
     */
    public class TabsPagerAdapter extends FragmentTabsAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm, pageTitles.length);
            for (int i = 0; i < fragments.length; i++) {
                ChallengeTypeFragment fragment = ((ChallengeTypeFragment) fragments[i]);
                // Any existing arguments are kept, and only "position" is added or overwritten.
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array: for example, position 4 gives 4 % 3 =
            // 1, which is "OPEN".
            return pageTitles[position % pageTitles.length];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }
    }

}
