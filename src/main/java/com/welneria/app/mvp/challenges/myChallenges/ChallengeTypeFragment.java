/*
 * Base class for the challenge list pages. After the view is created, it binds its optional views
 * and reads its page index from the fragment arguments. It then gives the list a vertical layout
 * and hooks pull-to-refresh to a non-forced update. Subclasses supply the three-argument update,
 * and the public two-argument form forwards to it with a null second listener.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.listeners.UpdateCompletionListener;
import com.welneria.app.views.RecyclerViewFragment;

public abstract class ChallengeTypeFragment extends RecyclerViewFragment {
    /**
     * Set in onViewCreated, so it is null until the view exists.
     */
    protected MainActivity mainActivity;
    @Nullable
    @BindView(R.id.empty)
    protected View emptyView;
    @Nullable
    @BindView(R.id.btnDailyReward)
    protected View mBtnDailyReward;
    /**
     * A new manager is created and assigned each time onViewCreated runs.
     */
    protected LinearLayoutManager layoutManager;
    @Nullable
    @BindView(R.id.pull_to_refresh)
    protected SwipeRefreshLayout mPullToRefreshView;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Nullable
    @BindView(R.id.textViewProgress)
    TextView textViewProgress;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        // The "position" key is written by ChallengesTabsFragment's adapter before the page is
        // shown. If getArguments() returned null this line would throw, and a missing key reads as
        // 0.
        position = getArguments().getInt("position");
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = ((MainActivity)getActivity());
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
        initScrollListener();
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mPullToRefreshView.setColorSchemeResources(R.color.blue, android.R.color.black);
        mPullToRefreshView.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset), getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        // Pulling down asks for a non-forced update with no listener, which reaches the subclass
        // update with both listeners null.
        mPullToRefreshView.setOnRefreshListener(() -> update(null, false));
    }

    public void update(UpdateCompletionListener completionListener, boolean forceUpdate){
        update(completionListener, null, forceUpdate);
    }

    /**
     * ChallengesTabsFragment.updateTabs always passes null as the first listener here and puts its
     * own listener in the second slot, only for page 0.
     */
    protected abstract void update(UpdateCompletionListener completionListener, UpdateCompletionListener completionListener2, boolean forceUpdate);
}
