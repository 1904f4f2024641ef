/*
 * Shows a three-column grid of a user's photos, loaded 200 at a time from getPhotosProfile and
 * filtered by an optional search query. With no parent fragment it serves the session user and
 * wires the upload button and the floating button to upload listeners. Inside a parent it reads
 * the user id and name from arguments and hides upload. reloadItems, a changed query and a sticky
 * EmptyState event each restart paging at offset 0, after which the scroll listener calls
 * loadPhotos until a short page sets reachedEnd. The floating button kept by provideFab or
 * handleFab also anchors the upload-photo onboarding tooltip.
 */
package com.welneria.app.fragments.profile;

import kotlin.collections.CollectionsKt;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.photostabs.GuruSuggestionSearchView;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider;
import com.welneria.app.network.BaseDataCallback;
import com.welneria.data.features.photos.models.PhotosResponse;
import com.welneria.domain.features.onboarding.models.OnBoarding;

import app.injection.PermissionActivity;
import app.achievements.ui.SuggestionGridAdapter;
import app.events.EmptyState;
import app.profile.ui.AppBarFabCallbacks;
import app.profile.ui.HiltMyPhotosGridFragmentBase;
import app.profile.ui.UploadPhotosButtonListener;
import app.profile.ui.UploadPhotosClickListener;
import app.background.RetryNetworkFailuresJob;
import app.onboarding.model.OnBoardingDisplayType;
import app.onboarding.model.OnBoardingStep;
import app.onboarding.repository2.OnBoardingRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotosGridFragment extends HiltMyPhotosGridFragmentBase implements GuruSuggestionSearchView.OnQueryTextSubmitListener, AppBarFabCallbacks {

    public SuggestionGridAdapter adapter;
    public Call request;
    public int pageOffset = 0;
    public GridLayoutManager layoutManager;
    /**
     * Set for the length of a request; complete() clears it for any call, including one that a
     * newer request replaced.
     */
    public boolean loading;
    /**
     * Sent with every page request; null until a query is submitted.
     */
    public String query;
    /**
     * Set by provideFab or handleFab; the tooltip anchor needs it to be non-null.
     */
    public View fab;
    public String userId;
    /**
     * Set when a page returns fewer than 200 items; the scroll listener checks it first and stops
     * requesting, and reloadItems clears it.
     */
    public boolean reachedEnd;

    @BindView(R.id.empty_view)
    public View empty;

    @BindView(R.id.empty_text)
    public TextView emptyText;
    public String userName;

    @Inject
    public OnBoardingProvider onBoardingProvider;
    @Inject
    public OnBoardingRepository onBoardingTracker;

    @Override
    public void onAttach(Context context) {
        scrollTabHolder = ((MainActivity) context).mProfileFragment;
        super.onAttach(context);
    }

    @Override
    public void provideAppBar(AppBarLayout appBar) {
    }

    @Override
    public void provideFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void handleFab(FloatingActionButton fab) {
        if(fab != null) {
            this.fab = fab;
            fab.setVisibility(View.VISIBLE);
            this.fab.setOnClickListener(new UploadPhotosClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_photo_grid, container, false);
        ButterKnife.bind(this, view);
        // No parent fragment means the session user's own photos: the upload button is active, and
        // the adapter learns this through its last constructor argument.
        if (getParentFragment() == null) {
            UploadPhotosButtonListener buttonListener = new UploadPhotosButtonListener(this);
            view.findViewById(R.id.upload).setOnClickListener(buttonListener);
            userId = AppManager.instance.userSession.getUserId();

        } else {
            // When embedded, the user id and display name come from arguments; the name later
            // fills the empty-state text.
            userId = getArguments().getString("user_id");
            userName = getArguments().getString("name");
            view.findViewById(R.id.upload).setVisibility(View.GONE);
        }

        position = getArguments().getInt("position");

        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SuggestionGridAdapter(getMainView(), (PermissionActivity) getActivity(), this, getParentFragment() == null);
        // Item types 1 and 2 span the whole row, all others take one column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // reloadItems does nothing while adapter is null, so this first load must come after the
        // adapter is created.
        reloadItems();

        // Loads the next page once the end of the list comes into view
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            public int maxItemCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the last page has arrived, no metrics are read and no request is made.
                if(!reachedEnd) {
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
                        // give 188 <= 188, so loadPhotos runs.
                        if (((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 0))) {
                            loadPhotos();
                        }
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

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(EmptyState event) {
        // The event is sticky, so it is removed first to keep it from being delivered again to
        // later subscribers; then the grid reloads.
        EventBus.getDefault().removeStickyEvent(event);
        reloadItems();
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Submitting the same text again does nothing; the first submission always reloads because
        // query starts as null.
        if(this.query != null && this.query.equals(query)) {
            return;
        }
        this.query = query;
        reloadItems();
    }

    @Override
    public void scrollToPosition(int position) {
        // The argument is a pixel offset: the grid goes to item 0 shifted up by that many pixels.
        layoutManager.scrollToPositionWithOffset(0, -position);
    }

    @Override
    public void reloadItems() {
        if(adapter != null) {
            // Only the paging state is reset; old photos stay on screen until the first page
            // arrives and the callback clears them.
            pageOffset = 0;
            reachedEnd = false;
            empty.setVisibility(View.GONE);
            translateHeader(0, 0);
            loadPhotos();
        }
    }

    @Override
    public void onItemsChanged(OnBoardingStep step) {
        // Returns when detached, since requireContext() below would throw.
        if(getContext() == null)return;
        OnBoarding onBoarding = new OnBoarding(OnBoardingDisplayType.TOOLTIP, step);
        onBoardingProvider.show(requireContext(), onBoarding, viewProvider, null,
                new OnBoardingProvider.Listener() {
                    @Override
                    public void onOkCLicked() {
                        // Only the OK click stores this onboarding step through the repository.
                        onBoardingTracker.saveOnBoarding(onBoarding);
                    }

                    @Override
                    public void onDisplayed() {
                        // Do nothing
                    }
                });
    }

    public final void loadPhotos() {
        loading = true;
        // Each call overwrites request, so onDestroy cancels only the latest one.
        request = AppManager.instance.serverApi.getPhotosProfile(userId, pageOffset,  200, query);
        request.enqueue(new BaseDataCallback<PhotosResponse>(true) {

            @Override
            public void complete() {
                MyPhotosGridFragment.this.loading = false;
            }

            @Override
            public void onSuccess(PhotosResponse response) {
                // A reply that arrives after the fragment is removed is ignored, because getString
                // and the views need an attached fragment.
                if (MyPhotosGridFragment.this.isAdded()) {
                    if(pageOffset == 0) {
                        adapter.photos.clear();
                        adapter.notifyDataSetChanged();
                    }
                    pageOffset += 200;
                    // Fewer than 200 items marks the last page; a full page of 200 leads to one
                    // more request, which may return empty.
                    if (response.getItems().size() < 200) {
                        reachedEnd = true;
                    }

                    // Appends the new page to the adapter's items
                    adapter.photos = CollectionsKt.toMutableList(CollectionsKt.distinct(CollectionsKt.plus(adapter.photos, response.getItems())));
                    // The merge above drops items equal to ones already present, keeps first
                    // occurrences and puts a new list in adapter.photos: old [a, b] plus page [b,
                    // c] becomes [a, b, c].
                    adapter.notifyDataSetChanged();
                    // A count of exactly one is treated as no photos; for another user's photos
                    // the empty text names that user.
                    if (adapter.getItemCount() == 1) {
                        empty.setVisibility(View.VISIBLE);
                        if (getParentFragment() != null) {
                            emptyText.setText(getString(R.string.user_empty_photo, userName));
                        }
                    }
                }
            }
        });
    }

    /**
     * Supplies the anchor for the upload-photo tooltip; any other step, or a missing floating
     * button, throws IllegalStateException, and no highlight view or scroll parent is given.
     */
    public final OnBoardingViewProvider viewProvider = new OnBoardingViewProvider() {
        @Override
        public View provideAnchorView(OnBoardingStep step) {
            if(step == OnBoardingStep.GOALS_UPLOAD_PHOTO && fab != null) {
                return fab;
            } else {
                throw  new IllegalStateException();
            }

        }

        @Override
        public View provideHighlightView(OnBoardingStep onBoardingStep) {
            return null;
        }

        @Override
        public ViewGroup provideScrollableParent(OnBoardingStep onBoardingStep) {
            return null;
        }
    };
}
