/*
 * Shows a paged list of the users who liked or voted on one photo, requesting 50 rows at a time
 * and appending each page to the adapter. onCreate fires the first request before any view exists,
 * so loadData tolerates a null refreshLayout and onViewCreated shows the spinner if that request
 * is still running. Later pages are requested from the scroll listener when the last row comes
 * into view, and the pendingRequest and endReached fields keep it to one request at a time and
 * stop requests after a short page.
 */
package app.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.models.VoterLiker;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.network.VotersLikersResponse;

import app.achievements.ui.VoterLikerAdapter;
import app.injection.PermissionActivity;
import app.onboarding.nav.DividerItemDecoration;

import retrofit2.Call;

import java.util.ArrayList;

public class VotersLikersFragment extends Fragment {

    public String photoId;
    /**
     * 1 selects the likers list and the likes title; any other value selects voters.
     */
    public int listType;
    public SwipeRefreshLayout refreshLayout;
    public VoterLikerAdapter adapter;
    /**
     * Non-null while a page request is in flight; complete() clears it.
     */
    public Call<VotersLikersResponse> pendingRequest;
    public TextView emptyView;
    /**
     * Set once a page comes back shorter than the page size, after which no more pages are
     * requested.
     */
    public boolean endReached = false;

    public void loadData() {
        // Returns without a request while one is in flight or after the last page.
        if(pendingRequest != null || endReached)
            return;
        if(refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
        }
        final int pageSize = 50;
        // The offset is the adapter's current item count, so each page continues after the rows
        // already shown: after two full pages it asks for offset 100, size 50.
        if(listType == 1)
            pendingRequest = AppManager.instance.serverApi.getPhotoLikers(photoId, adapter.getItemCount(), pageSize);
        else
            pendingRequest = AppManager.instance.serverApi.getPhotoVoters(photoId, adapter.getItemCount(), pageSize);
        pendingRequest.enqueue(new BaseCallback(true) {
            @Override
            public void onSuccess(Response data) {
                ArrayList<VoterLiker> likers = ((VotersLikersResponse)data).getItems();
                // A page of 50 leaves more to load; a page of 37, or an empty one, ends paging.
                endReached = likers.size() < pageSize;
                // Captured before addAll so the insert notice covers only the new rows: 50 old
                // rows plus 37 new notifies positions 50 to 86.
                final int start = adapter.likers.size();
                adapter.likers.addAll(likers);
                adapter.notifyItemRangeInserted(start, likers.size());
                // Decided from all rows loaded so far.
                if(adapter.likers.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                pendingRequest = null;
                if(refreshLayout != null) {
                    // Pull-to-refresh stays enabled only while a request runs.
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoId = getArguments().getString("id");
        listType = getArguments().getInt("type");
        // Created here rather than with the view so loadData can read its item count at once.
        adapter = new VoterLikerAdapter((PermissionActivity)getActivity(), this, listType);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        return inflater.inflate(R.layout.fragment_voters_likers, parent, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final AppCompatActivity activity = ((PermissionActivity) getActivity());
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(listType == 1 ? R.string.likes : R.string.votes);
        setHasOptionsMenu(true);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(1, R.drawable.sponsors_divider));
        emptyView = view.findViewById(R.id.tvRecentVotes);
        // The layout manager comes from the layout and must be a LinearLayoutManager for this
        // cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dy > 0) {
                    final int lastItem = layoutManager.findLastVisibleItemPosition();
                    // Only downward scrolls that bring the last row into view ask for the next
                    // page.
                    if (pendingRequest == null && !endReached && lastItem == adapter.getItemCount() - 1) {
                        loadData();
                    }
                }
            }
        });
        refreshLayout = view.findViewById(R.id.pull_to_refresh);
        refreshLayout.setColorSchemeResources(R.color.blue, android.R.color.black);
        // The first request may have started in onCreate, when refreshLayout was still null, so
        // the spinner is turned on here.
        if(pendingRequest != null) {
            refreshLayout.setRefreshing(true);
        }
    }
}
