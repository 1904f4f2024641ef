/*
 * Lists the users who follow a profile, loading them in pages of 200 and appending each page as
 * the list is scrolled to its end. The profile belongs to the signed-in user unless a parent
 * fragment supplies user_id and name; an empty id also falls back to the signed-in user. offset,
 * loading and request are shared by loadFollowers, its callback and the scroll listener. Offset 0
 * makes the next response replace the list, a page shorter than 200 removes the listener, and only
 * the newest request may change state.
 */
package com.welneria.app.fragments.profile;

import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;

import app.background.RetryNetworkFailuresJob;
import app.onboarding.nav.DividerItemDecoration;
import app.profile.ui.AppBarFabCallbacks;
import app.profile.ui.BaseGridFragment;
import app.injection.PermissionActivity;

import java.util.ArrayList;

public class FollowersFragment extends BaseGridFragment implements AppBarFabCallbacks {

    @BindView(R.id.empty_text)
    public TextView emptyText;
    @BindView(R.id.empty_view)
    public View empty;
    public LinearLayoutManager layoutManager;
    public int offset = 0;
    public boolean loading;
    public String userId;
    public Call request;
    public RecyclerView.OnScrollListener scrollListener;
    public FollowingAdapter adapter;
    public String userName;

    @Override
    public void onAttach(Context context) {
        scrollTabHolder = ((MainActivity) context).mProfileFragment;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followee, container, false);
        ButterKnife.bind(this, view);

        // Only the top drawable is set; the zeros leave the other sides empty.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_followers, 0, 0);

        position = getArguments().getInt("position");

        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, R.drawable.sponsors_divider));
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        ArrayList<Followee> followees = new ArrayList<>();
        adapter = new FollowingAdapter(followees, false, (PermissionActivity) getActivity(), empty, mRecyclerView, getMainView());
        mRecyclerView.setAdapter(adapter);

        if (getParentFragment() == null) {
            userId = AppManager.instance.userSession.getUserId();
        } else {
            userId = getArguments().getString("user_id");
            userName = getArguments().getString("name");
        }

        // A parent may pass no user_id, and falling back here avoids going straight to the empty
        // view.
        if (TextUtils.isEmpty(userId)) {
            userId = AppManager.instance.userSession.getUserId();
        }

        offset = 0;
        loadFollowers();

        scrollListener = new RecyclerView.OnScrollListener() {
            public int maxItemCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int visibleItem = mRecyclerView.getChildCount();
                int totalItem = layoutManager.getItemCount();
                int firstItem = layoutManager.findFirstVisibleItemPosition();

                if (loading) {  //if is loading but added some items
                    if (totalItem > maxItemCount)
                        maxItemCount = totalItem;
                }

                // The end is reached when the items off screen are no more than those above the
                // first visible one; with 200 items, 10 visible and the first at 190, 190 <= 190
                // loads the next page.
                if (!loading && (totalItem - visibleItem) <= (firstItem + 0)) {
                    loadFollowers();
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);

        initScrollListener();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent call is passed to cancelJob, because each load overwrites request.
        RetryNetworkFailuresJob.cancelJob(request);
    }

    @Override
    public void provideAppBar(AppBarLayout mAppBar) {
    }

    @Override
    public void provideFab(FloatingActionButton mFab) {
    }

    @Override
    public void handleFab(FloatingActionButton mFab) {
        // This tab hides the shared floating action button and accepts a null one.
        if (mFab != null) {
            mFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToPosition(int totalScroll) {
        // Places item 0 totalScroll pixels above the top, so 80 shifts the list up by 80 pixels
        // from its start.
        layoutManager.scrollToPositionWithOffset(0, -totalScroll);
    }

    @Override
    public void reloadItems() {
        if (adapter != null) {
            offset = 0;
            // Removing before adding leaves exactly one registration, whether or not a short page
            // had already detached the listener.
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
            empty.setVisibility(View.GONE);
            loadFollowers();
        }
    }

    public final void loadFollowers() {

        // Without a user id nothing is requested and the empty view is shown at once.
        if (TextUtils.isEmpty(userId)) {
            empty.setVisibility(View.VISIBLE);
            return;
        }

        loading = true;
        request = AppManager.instance.serverApi.getFollowers(userId, offset, 200);
        // Captured so the callbacks can tell whether a newer load has replaced this request since
        // it was sent.
        final Call call = request;
        request.enqueue(new BaseCallback(true) {
            @Override
            public void complete() {
                // Only the newest request clears loading, so a stale one finishing cannot start
                // another page while the newest is still in flight.
                if (call == request) {
                    loading = false;
                }
            }

            @Override
            public void onSuccess(Response response) {
                FollowResponse followResponse = (FollowResponse) response;
                if (isAdded() && call == request) {
                    // A first page, such as one after reloadItems, replaces the old items instead
                    // of adding to them.
                    if (offset == 0) {
                        FollowingAdapter adapter = FollowersFragment.this.adapter;
                        adapter.followees.clear();
                        adapter.notifyDataSetChanged();
                        adapter.updateEmptyState();
                    }

                    // Advanced on each success, so after two full pages the next request starts at
                    // 400.
                    offset += 200;

                    // Fewer than 200 items marks the last page; removing the listener stops
                    // further loads until reloadItems adds it back.
                    if (followResponse.getItems().size() < 200) {
                        mRecyclerView.removeOnScrollListener(scrollListener);
                    }

                    FollowingAdapter adapter = FollowersFragment.this.adapter;
                    adapter.followees.addAll(followResponse.getItems());
                    adapter.notifyDataSetChanged();
                    adapter.updateEmptyState();

                    if (FollowersFragment.this.adapter.getItemCount() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    }
                    // The text is set on every page, and it uses the profile name only when the
                    // list belongs to another user.
                    if (getParentFragment() != null) {
                        emptyText.setText(getString(R.string.user_empty_followers, userName));
                    } else {
                        emptyText.setText(R.string.empty_followers);
                    }
                }
            }
        });
    }
}
