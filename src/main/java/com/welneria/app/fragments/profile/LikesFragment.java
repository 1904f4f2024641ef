/*
 * Displays a three-column grid filled with pages of items from the server's getLikes call, 200
 * items per page. onCreateView builds the grid and adapter, loads the first page, then attaches a
 * scroll listener that asks for the next page once the last item comes into view. loadLikes and
 * its callback share the loading flag, pageOffset and the request field. Only the newest request
 * may clear loading or change the list, and a short page detaches the listener to stop paging.
 * reloadItems restarts from offset 0 and reattaches the listener.
 */
package com.welneria.app.fragments.profile;

import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.LikesGridAdapter;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.PhotoProfileResponse;

import app.profile.ui.AppBarFabCallbacks;
import app.profile.ui.BaseGridFragment;
import app.background.RetryNetworkFailuresJob;

public class LikesFragment extends BaseGridFragment implements AppBarFabCallbacks {

    public LikesGridAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Set at the start of loadLikes and cleared when the newest request completes; the scroll
     * listener makes no request while it is true, so one page is fetched at a time.
     */
    public boolean loading;
    /**
     * Holds only the most recent call; callbacks compare their own call against it to learn
     * whether a later load replaced them.
     */
    public Call request;
    /**
     * Offset of the next page; it grows by 200 after each accepted page and is reset to 0 to
     * restart, which also makes the next accepted reply replace the list instead of appending to
     * it.
     */
    public int pageOffset = 0;

    @BindView(R.id.empty_view)
    public View empty;

    @Override
    public void onAttach(Context context) {
        // The host must be MainActivity, or the cast throws ClassCastException; the scroll tab
        // holder is that activity's profile fragment.
        scrollTabHolder = ((MainActivity) context).mProfileFragment;
        super.onAttach(context);
    }

    @Override
    public void provideAppBar(AppBarLayout appBar) {
    }

    @Override
    public void provideFab(FloatingActionButton fab) {

    }

    @Override
    public void handleFab(FloatingActionButton fab) {
        // INVISIBLE hides the shared button on this tab but keeps its layout space.
        if(fab != null) fab.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes_grid, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null here; a missing "position" key yields 0.
        position = getArguments().getInt("position");

        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LikesGridAdapter((MainActivity) getActivity(), empty, mRecyclerView);
        // Item type 0 takes one column, item type 1 spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                    default:
                        return -1;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first page is requested from pageOffset 0, also when the view is rebuilt, before the
        // scroll listener is attached.
        pageOffset = 0;
        loadLikes();

        // Loads the next page once the end of the list comes into view
        scrollListener = new RecyclerView.OnScrollListener() {
            public int maxItemCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mRecyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (loading) {
                    if (totalItemCount > maxItemCount) {
                        maxItemCount = totalItemCount;
                    }
                }

                if (!loading) {

                    // Example: 200 items, 12 children on screen and first visible position 188
                    // give 200 - 12 = 188 <= 188, so the next page is requested.
                    if (( (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 0)) ) {
                        loadLikes();
                    }
                }
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);
        initScrollListener();


        return  view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetryNetworkFailuresJob.cancelJob(request);
    }

    @Override
    public void scrollToPosition(int position) {
        // The argument is a pixel offset, not an item index: the list goes to item 0 shifted up by
        // that many pixels.
        layoutManager.scrollToPositionWithOffset(0, -position);
    }


    @Override
    public void reloadItems() {
        if(adapter != null) {
            pageOffset = 0;
            empty.setVisibility(View.GONE);
            // The listener may have been removed after a short page; removing it before adding
            // restores paging without registering it twice.
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
            loadLikes();
        }
    }

    public final void loadLikes() {
        loading = true;
        request = AppManager.instance.serverApi.getLikes(pageOffset,  200);
        // Captured so the callback can tell whether a later loadLikes call replaced this one.
        final Call call = request;
        request.enqueue(new BaseCallback<PhotoProfileResponse>(true) {

            @Override
            public void complete() {
                // A replaced call leaves loading alone, because the newer call still owns the
                // flag.
                if (call == request) {
                    loading = false;
                }
            }

            @Override
            public void onError(Call call, PhotoProfileResponse response, Throwable t) {
               super.onError(call, response, t);
            }

            @Override
            public void onSuccess(PhotoProfileResponse response) {
                // A reply to a request that a later load replaced is dropped.
                if (call != request) {
                    return;
                }
                // Offset 0 marks a fresh load, so old items are cleared only once the first page
                // arrives, and the previous items stay visible until then.
                if(pageOffset == 0) {
                    adapter.photos.clear();
                    adapter.notifyDataSetChanged();
                    adapter.updateEmptyState();
                }
                pageOffset += 200;
                // Fewer than 200 items means the last page; detaching the listener stops further
                // requests until reloadItems adds it back. A page of exactly 200 counts as not
                // final, so one more request follows.
                if (response.getItems().size() < 200) {
                    mRecyclerView.removeOnScrollListener(scrollListener);
                }

                adapter.photos.addAll(response.getItems());
                adapter.notifyDataSetChanged();
                adapter.updateEmptyState();
                // An adapter count of exactly one is treated as having no items, so the empty view
                // is shown.
                if(adapter.getItemCount() == 1) empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
