/*
 * Shows a single challenge screen. It takes the challenge, or only its id and type, from the
 * arguments and requests the challenge from the presenter's server API. When showOpenChallenge
 * receives a result, it fills gaps in that result from the argument copy. It then picks the tab
 * pages from the challenge's status, type and fragment type, and installs or refreshes the pager
 * adapter. The inner adapter reads the fragments, tabTitles and pageGeneration fields on every
 * call, so all three are replaced before the adapter is created or notified.
 */
package com.welneria.app.mvp.challenges;

import app.social.WinnersFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import io.reactivex.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welneria.app.R;
import com.welneria.app.fragments.challenge.DashboardFragment;
import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.app.util.scheduler.SchedulerUtils;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.domain.features.challenges.models.ChallengeType;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.SubmitState;

import app.injection.MvpView;
import app.challenges.BaseChallengeFragment;
import app.challenges.ChallengeDetailsConsumer;
import app.challenges.ChallengeErrorHandler;
import app.challenges.ChallengeResponseConsumer;
import app.challenges.ChallengeViewsRevealTask;
import app.challenges.ChallengesInteractor;
import app.challenges.ChallengesPresenter;
import app.challenges.ChallengesView;
import app.challenges.OpenChallengeErrorHandler;
import app.challenges.ScrollToLastPageTask;
import app.social.ranking.TopRankingFragment;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class ChallengeFragment extends BaseChallengeFragment implements ViewPager.OnPageChangeListener, ChallengesView {


    /**
     * Static, so every instance of this class shares it. It holds the default titles until
     * showOpenChallenge assigns a new array, and the adapter reads it for tab labels.
     */
    public static String[] tabTitles = {"DETAILS", "RANK", "MY STATS"};

    /**
     * Zero means no id was supplied, and onViewCreated then closes the screen unless a challenge
     * object was passed.
     */
    public long challengeId;
    public OpenChallenge challenge;
    /**
     * A value of 1 selects the field-restricted request and a single details page with the tab bar
     * hidden.
     */
    public int fragmentType;
    /**
     * Set for the Battle layouts that show a rank page without the winners tab. Battle pages are
     * then hidden until the reveal task runs.
     */
    public boolean needsDelay;
    /**
     * Pages currently served by the adapter, one per tab.
     */
    public Fragment[] fragments;
    public ChallengeType challengeType;

    @BindView(R.id.navig_tab)
    public TabLayout mNavigBar;

    @Inject
    public ChallengesPresenter presenter;

    @BindView(R.id.pager)
    public ViewPager mViewPager;

    @BindView(R.id.fragment_challenge_title)
    public TextView title;

    /**
     * Created lazily on the first deferred pager update and reused afterwards.
     */
    public ChallengePagerAdapter pagerAdapter;

    // Bumped on each load so that new page fragments get item ids distinct from earlier ones.
    private long pageGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A passed challenge object overrides the separate type and id arguments.
        challenge = getArguments().getParcelable("challenge");
        challengeType = getArguments().getParcelable("challenge_type");
        challengeId = getArguments().getLong("challenge_id");
        if (challenge != null) {
            challengeType = challenge.getType();
            challengeId = challenge.getId();
        }
        // Defaults to 0 when the argument is absent.
        fragmentType = getArguments().getInt("fragment_type", 0);
        // Attached here so the view lookups in onViewCreated find this fragment's presenter ready.
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With neither a challenge nor an id there is nothing to load, so the screen is closed.
        if (challenge != null || challengeId != 0) {
            // For fragment type 1, the request lists exactly which fields and related records to
            // return.
            if (fragmentType == 1) {
                MvpView mvpView = presenter.getView();
                if (mvpView != null) {
                    mvpView.showProgress(true);
                }
                presenter.checkViewAttached();
                ChallengesInteractor interactor = presenter.getChallengesInteractor();
                // For example, this builds fields[0]=id up to fields[9]=start_time, and
                // include[0]=guru_info up to include[4]=prizes.
                HashMap fields = new HashMap<>();
                HashMap include = new HashMap<>();
                ArrayList<String> fieldData = new ArrayList<>();
                ArrayList<String> includeData = new ArrayList<>();
                fieldData.add("id");
                fieldData.add("title");
                fieldData.add("url");
                fieldData.add("description_text");
                fieldData.add("welcome_message");
                fieldData.add("welcome_video");
                fieldData.add("description_title");
                fieldData.add("prizes_worth");
                fieldData.add("type");
                fieldData.add("start_time");
                includeData.add("guru_info");
                includeData.add("sponsors");
                includeData.add("apply");
                includeData.add("rules");
                includeData.add("prizes");
                // Indexed query parameters: fields[0], fields[1], ... and include[0], include[1], ...
                for (int i = 0; i < fieldData.size(); i++) {
                    fields.put("fields[" + i + "]", fieldData.get(i));
                }
                for (int i = 0; i < includeData.size(); i++) {
                    include.put("include[" + i + "]", includeData.get(i));
                }
                // The result goes to ChallengeResponseConsumer and failures go to
                // ChallengeErrorHandler, both of which are given the presenter.
                Observable challengesData = interactor.getServerApi().getChallengesData(challengeId, fields, include);
                challengesData.compose(SchedulerUtils.INSTANCE.ioToMain())
                        .subscribe(new ChallengeResponseConsumer(presenter), new ChallengeErrorHandler(presenter));
            } else {
                MvpView mvpView = presenter.getView();
                if (mvpView != null) {
                    mvpView.showProgress(true);
                }
                presenter.checkViewAttached();
                ChallengesInteractor interactor = presenter.getChallengesInteractor();
                Observable challengesDetails;
                if (challenge != null) {
                    // A positive id is preferred, and otherwise the challenge is fetched by its
                    // URL.
                    if (challenge.getId() > 0) {
                        challengesDetails = interactor.getServerApi().getChallengesDetails(challenge.getId());
                    } else {
                        challengesDetails = interactor.getServerApi().getChallengesDetails(challenge.getUrl());
                    }
                } else {
                    // Only the id argument is available here, so it is used directly.
                    challengesDetails = interactor.getServerApi().getChallengesDetails(challengeId);
                }
                challengesDetails.compose(SchedulerUtils.INSTANCE.ioToMain())
                        .subscribe(new ChallengeDetailsConsumer(presenter), new OpenChallengeErrorHandler(presenter));
            }
        } else {
            getActivity().onBackPressed();
        }

        // The page-change callbacks below are empty, so registering this listener has no visible
        // effect.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
    @Override
    public void showOpenChallenge(OpenChallenge openChallenge) {
        // A missing result closes the screen instead of building empty pages.
        if (openChallenge == null) {
            getActivity().onBackPressed();
            return;
        }
        // Fields that are empty or not positive in the fresh result are taken from the argument
        // copy. For example, if the result has 0 votes and the argument has 57, the screen shows
        // 57.
        if (challenge != null) {
            if (TextUtils.isEmpty(openChallenge.getPrizesCost())) {
                openChallenge.setPrizesCost(challenge.getPrizesCost());
            }
            if (openChallenge.getVotes() <= 0) {
                openChallenge.setVotes(challenge.getVotes());
            }
            if (openChallenge.getCloseTime() <= 0) {
                openChallenge.setCloseTime(challenge.getCloseTime());
            }
            if (TextUtils.isEmpty(openChallenge.getBadgeLeft())) {
                openChallenge.setBadgeLeft(challenge.getBadgeLeft());
            }
            if (TextUtils.isEmpty(openChallenge.getBadgeRight())) {
                openChallenge.setBadgeRight(challenge.getBadgeRight());
            }
            if (TextUtils.isEmpty(openChallenge.getImageId())) {
                openChallenge.setImageId(challenge.getImageId());
            }
            // The argument's member replaces the result's member, but the result's submit state is
            // kept, or null if the result had no member. The member object is now shared with the
            // previous challenge, so that object's submit state changes as well.
            if (challenge.getMember() != null) {
                SubmitState state = null;
                if (openChallenge.getMember() != null) {
                    state = openChallenge.getMember().submit_state;
                }
                openChallenge.setMember(challenge.getMember());
                openChallenge.getMember().setSubmitState(state);
            }
        }
        challenge = openChallenge;
        title.setText(challenge.getTitle());
        // Closed with no ranking: Battle gets RANK and WINNERS, others DETAILS, RANK and WINNERS.
        // Closed with a ranking: Battle gets RANK alone with the delay, others get four pages.
        // Upcoming or type 1: details only. Anything else: the delay, with Battle getting RANK and
        // others DETAILS and RANK.
        if (challenge.getStatus() == ChallengeStatus.CLOSED && challenge.getRanking() == null) {
            if (challengeType == ChallengeType.Battle) {
                fragments = new Fragment[]{new TopRankingFragment(), new WinnersFragment()};
                tabTitles = new String[]{"RANK", "WINNERS"};
            } else {
                fragments = new Fragment[]{new DetailsFragment(), new TopRankingFragment(), new WinnersFragment()};
                tabTitles = new String[]{"DETAILS", "RANK", "WINNERS"};
            }
        } else if (challenge.getStatus() == ChallengeStatus.CLOSED) {
            if (challengeType == ChallengeType.Battle) {
                fragments = new Fragment[]{new TopRankingFragment()};
                needsDelay = true;
                tabTitles = new String[]{"RANK"};
            } else {
                fragments = new Fragment[]{new DetailsFragment(), new TopRankingFragment(), new DashboardFragment(), new WinnersFragment()};
                tabTitles = new String[]{"DETAILS", "RANK", "MY STATS", "WINNERS"};
            }
        } else if (challenge.getStatus() == ChallengeStatus.UPCOMING || fragmentType == 1) {
            // tabTitles keeps its previous value here because the tab bar is hidden.
            fragments = new Fragment[]{new DetailsFragment()};
            mNavigBar.setVisibility(View.GONE);
        } else {
            needsDelay = true;
            if (challengeType == ChallengeType.Battle) {
                fragments = new Fragment[]{new TopRankingFragment()};
                tabTitles = new String[]{"RANK"};
            } else {
                fragments = new Fragment[]{new DetailsFragment(), new TopRankingFragment()};
                tabTitles = new String[]{"DETAILS", "RANK"};
            }
        }

        // A new generation gives every position a new item id. FragmentPagerAdapter looks up
        // existing pages by item id, so new ids make it use the fragments just created instead of
        // old ones.
        pageGeneration++;
        for (Fragment fragment : fragments) {
            // Every page receives the merged challenge and the fragment type.
            Bundle args = new Bundle();
            args.putParcelable("challenge", challenge);
            args.putInt("fragment_type", fragmentType);
            if (challengeType == ChallengeType.Battle && needsDelay) {
                args.putBoolean(null, true);
            }
            fragment.setArguments(args);

        }

        // The pager and tabs stay invisible until ChallengeViewsRevealTask runs about a second
        // later.
        if (challengeType == ChallengeType.Battle && needsDelay) {
            mViewPager.setVisibility(View.INVISIBLE);
            mNavigBar.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new ChallengeViewsRevealTask(this), 1000);
        }
        // Deferred to a later main-thread message, after the current call returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached or removed before this runs, and touching
                // the pager or the child fragment manager then would fail.
                if (isDetached() || getContext() == null || !isAdded()) {
                    return;
                }
                // The first run creates the adapter and links the tabs to the pager. Later runs
                // only notify the adapter, which rebuilds every page because getItemPosition
                // returns POSITION_NONE.
                if (pagerAdapter == null) {
                    pagerAdapter = new ChallengePagerAdapter(getChildFragmentManager());
                    mViewPager.setAdapter(pagerAdapter);
                    mNavigBar.setupWithViewPager(mViewPager);
                } else {
                    mViewPager.destroyDrawingCache();
                    pagerAdapter.notifyDataSetChanged();
                }

                if (mViewPager != null && challenge != null) {
                    // The stats argument opens the third page, but only when there are at least
                    // three titles.
                    if (tabTitles.length >= 3 && getArguments().getBoolean("stats", false)) {
                        mViewPager.setCurrentItem(2);
                    } else if (challenge.getRanking() != null || challenge.getStatus() == ChallengeStatus.CLOSED) {
                        new Handler().postDelayed(new ScrollToLastPageTask(ChallengeFragment.this), 1);
                        mViewPager.setCurrentItem(tabTitles.length - 1, false);
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                    // Keeps up to four pages on each side of the current one, which covers the
                    // largest layout of four pages.
                    mViewPager.setOffscreenPageLimit(4);
                }
            }
        }, 1);

    }

    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @OnClick(R.id.go_back)
    public void onClick(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }

    /**
     * Reads the outer fields on every call, so it always reflects the last layout chosen by
     * showOpenChallenge.
     */
    public class ChallengePagerAdapter extends FragmentPagerAdapter {

        public ChallengePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of the titles array get an empty label.
            if (tabTitles.length > position) {
                return tabTitles[position];
            }
            return "";
        }

        @Override
        public long getItemId(int position) {
            // The generation goes in the high 32 bits and the position in the low bits. For
            // example, generation 2 and position 1 give 8589934593.
            return (pageGeneration << 32) | position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged remove all current pages and
            // fetch them again through getItem.
            return POSITION_NONE;
        }
    }


}
