/*
 * Shows a user's achievements and challenges in a three-column grid within the profile screen,
 * fetching them when the view is created and again on reloadItems. The user is the signed-in one
 * when there is no parent fragment, otherwise the one named in the arguments. Each response
 * replaces the adapter's data, shows an empty message when only one item results, and, given a
 * challenge_url argument, scrolls to the matching challenge.
 */
package com.welneria.app.fragments.profile;

import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.models.AchievementChallenge;
import com.welneria.app.network.AchievementsResponse;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

import app.achievements.ui.AchievementsAdapter;
import app.background.RetryNetworkFailuresJob;
import app.profile.ui.BaseGridFragment;

public class AchievementsFragment extends BaseGridFragment {

    @BindView(R.id.empty_view)
    public View empty;
    @BindView(R.id.empty_text)
    public TextView emptyText;
    public GridLayoutManager layoutManager;
    public AchievementsAdapter adapter;
    public String userId;
    public String userName;
    public Call request;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        scrollTabHolder = ((MainActivity) context).mProfileFragment;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements_grid, container, false);
        ButterKnife.bind(this, view);

        // An arguments bundle must be present, since reading from a missing one fails here.
        position = getArguments().getInt("position");

        layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AchievementsAdapter((MainActivity) getActivity());
        // View type 0 takes one of the three columns, while types 1 and 2 span the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 0) {
                    return 1;
                } else if (type == 1 || type == 2) {
                    return 3;
                }

                return -1; //not found
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Without a parent fragment this is the signed-in user's own profile, so no name is read
        // and the generic empty text is used later.
        if (getParentFragment() == null) {
            userId = AppManager.instance.userSession.getUserId();
        } else {
            userId = getArguments().getString("user_id");
            userName = getArguments().getString("name");
        }

        loadAchievements();

        initScrollListener();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest call reaches cancelJob, because each load overwrites request.
        RetryNetworkFailuresJob.cancelJob(request);
    }

    @Override
    public void scrollToPosition(int totalScroll) {
        // Places item 0 totalScroll pixels above the top edge, so 120 shifts the grid up by 120
        // pixels from its start.
        layoutManager.scrollToPositionWithOffset(0, -totalScroll);
    }

    @Override
    public void reloadItems() {
        if (adapter != null) {
            empty.setVisibility(View.GONE);
            loadAchievements();
        }
    }

    public final void loadAchievements() {
        request = AppManager.instance.serverApi.getMemberAchievements(userId);
        request.enqueue(new BaseCallback(true) {
            @Override
            public void onSuccess(Response response) {
                AchievementsResponse achievements = (AchievementsResponse) response;
                // A response arriving after the fragment is detached is dropped, so no views are
                // touched.
                if (isAdded()) {
                    adapter.achievements = achievements;

                    adapter.notifyDataSetChanged();

                    // An item count of one, not zero, is treated as nothing to show.
                    if (adapter.getItemCount() == 1) {
                        empty.setVisibility(View.VISIBLE);
                        if (getParentFragment() == null) {
                            emptyText.setText(R.string.empty_achievements);
                        } else {
                            emptyText.setText(getString(R.string.user_empty_achievements, userName));
                        }
                        return;
                    }

                    String urlParam = getArguments().getString("challenge_url");

                    if (urlParam == null) {
                        return;
                    }

                    // Challenge i comes after all achievements plus one more slot, so with 4
                    // achievements a match at i = 2 gives 4 + 1 + 2 = 7; -1 means no match and no
                    // scroll.
                    int position = -1;
                    for (int i = 0; i < achievements.getChallenges().size(); i++) {
                        // String.valueOf makes a null URL compare as the text "null" instead of
                        // throwing.
                        if (urlParam.equals(String.valueOf(((AchievementChallenge) achievements.getChallenges().get(i)).getChallenge().getUrl()))) {
                            position = achievements.getAchievements().size() + 1 + i;
                            break;
                        }
                    }

                    if (position >= 0) {
                        mRecyclerView.smoothScrollToPosition(position);
                    }
                }
            }
        });
    }
}
