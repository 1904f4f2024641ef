/*
 * A photo picker screen: it fills a three-column grid with photos from the device gallery, an
 * Instagram account or the server's profile and challenge listings, lets the user select some, and
 * acts on the selection according to the scope argument. onCreateView reads the chooser type,
 * scope, challenge and upload restrictions from the arguments, then sets up the counter and submit
 * bars and starts loading. The gallery is read once through a loader, and the other sources page
 * through loadNextPage, all answered by the shared photosCallback. pageOffset, loading,
 * searchQuery and firstPageResponse are shared between paging, scrolling and search.
 * submitSelected branches on scope and chooser type to pop the screen, post a
 * SubmitToChallengeEvent, send images or upload them remotely.
 */
package com.welneria.app.fragments.photostabs;

import retrofit2.Call;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages;
import com.welneria.app.models.UplooadImageData;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.BaseDataCallback;
import com.welneria.app.network.LoginResponse;
import com.welneria.app.network.PhotoSelectorResponse;
import com.welneria.app.network.UploadInstagramResponse;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.PhotoChooserType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;
import com.welneria.data.features.photos.models.PhotosResponse;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.PhotoUri;
import com.welneria.domain.features.photo.models.Photo;

import app.errors.ErrorCode;
import app.achievements.ui.SelectablePhotoGridAdapter;
import app.injection.PermissionActivity;
import app.autosubmit.InstagramConnectDialog;
import app.autosubmit.ProgressDialog;
import app.events.SubmitToChallengeEvent;
import app.onboarding.nav.ScreenType;
import app.photos.grid.helpers.PhotoSelectionHandler;
import app.photos.grid.helpers.PhotoSelectorCallback;
import app.photos.grid.helpers.SubmitClickListener;
import app.profile.ui.PhotoUploadFragment;

import java.lang.ref.WeakReference;
import app.photos.grid.helpers.PhotoLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotosGridFragment extends PhotoUploadFragment implements GuruSuggestionSearchView.OnQueryTextSubmitListener,
        LoaderManager.LoaderCallbacks<List<Photo>>, InstagramConnectDialog.InstagramCallback {

    public static final int defaultIndex = 0;
    /**
     * Photos acted on by submitSelected, in list order; when it is empty, submitSelected shows a
     * toast and does nothing else.
     */
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    @BindView(R.id.photo_grid)
    public RecyclerView photoGrid;
    @BindView(R.id.photos_count)
    public TextView photosCount;
    @BindView(R.id.submit_photos)
    public Button submitPhotos;
    @BindView(R.id.submit_container)
    public View submitContainer;
    @BindView(R.id.empty_text)
    public TextView mSearchEmptyTextView;
    @BindView(R.id.search_empty)
    public View mSearchEmptyView;
    public Parcelable initialPhoto;
    public int pendingCount = 0;
    /**
     * First page of the unfiltered listing, kept so that going back to offset zero with no query
     * replays it through photosCallback without a request.
     */
    public PhotosResponse firstPageResponse;
    /**
     * Stays null when the "chooser" argument is 3 or more or reading it throws, so neither the
     * gallery nor the Instagram branch applies.
     */
    public PhotoChooserType chooserType;
    public SelectablePhotoGridAdapter recyclerAdapter;
    public String searchQuery;
    /**
     * Offset of the next page to request; a new search sets it to zero, and onSuccess advances it
     * after each page.
     */
    public int pageOffset = 0;
    public OpenChallenge challenge;
    /**
     * Set in onCreateView; many callbacks return early or skip work when it no longer holds the
     * activity.
     */
    public WeakReference<PermissionActivity> activityRef;
    public Scope scope;
    /**
     * True from the moment a request is enqueued until complete() runs; while set, loadNextPage
     * and the scroll listener start nothing.
     */
    public boolean loading;
    public BaseDataCallback<PhotosResponse> photosCallback;
    public RecyclerView.OnScrollListener scrollListener;
    public Toolbar toolbar;
    public GuruSuggestionSearchView searchView;
    public ProgressDialog loadingDialog;
    public List<Photo> suggestedImages = new ArrayList<>();
    /**
     * Suggested images, keyed by id, recorded on the first page so that loaded photos that repeat
     * them can be dropped.
     */
    public HashMap<String, Photo> selectedPhotosById = new HashMap<>();

    public PhotosGridFragment() {
        super(R.layout.fragment_photo_grid);
    }

    /**
     * Does nothing while the activity is gone or a request is pending. The endpoint depends on the
     * source: the Instagram chooser uses the Instagram listing, challenge submit and swap use the
     * private challenge listing, and everything else uses the member's profile photos. The page
     * size is 300 for a suggested challenge, else 200.
     */
    public void loadNextPage() {
        if (activityRef.get() == null || loading) {
            return;
        }
        // Submitting an empty query sets the offset to 0 and clears the filter, so the grid is
        // rebuilt from the cache with no dialog and no request.
        if (pageOffset == 0 && TextUtils.isEmpty(searchQuery) && firstPageResponse != null) {
            photosCallback.onSuccess(firstPageResponse);
            return;
        }
        // Each request gets a new dialog, and complete() dismisses whichever dialog the field
        // holds at that point.
        loadingDialog = new ProgressDialog(activityRef.get());
        loadingDialog.show();
        loading = true;
        if (chooserType == PhotoChooserType.INSTAGRAM) {
            int pagelimit = 200;
            if (challenge != null && challenge.isSuggested()) {
                pagelimit = 300;
            }
            AppManager.instance.serverApi.getInstagramPhotos(pageOffset,
                    pagelimit).enqueue(photosCallback);
        } else if ((scope == Scope.SUBMIT_TO_CHALLENGE) || (scope == Scope.SWAP_PHOTOS)) {
            // type stays null for challenge submit and becomes "swap" only in swap scope.
            String type = null;
            if (scope == Scope.SWAP_PHOTOS) {
                type = "swap";
            }
            // The challenge id comes from the challenge object when there is one, else from the
            // "id" argument.
            AppManager.instance.serverApi.getPhotosPrivate(challenge == null ? getArguments().getString("id") : String.valueOf(challenge.getId()),
                    pageOffset, (challenge != null && challenge.isSuggested()) ? 300 : 200, type, searchQuery).
                    enqueue(photosCallback);
        } else {
            int pagelimit = 200;
            if (challenge != null && challenge.isSuggested()) {
                pagelimit = 300;
            }
            AppManager.instance.serverApi.getPhotosProfile(AppManager.instance.userSession.getMemberId(),
                    pageOffset, pagelimit, searchQuery).enqueue(photosCallback);
        }
    }

    @Override
    public void onCancelInstagram() {

        if (activityRef.get() == null) {
            return;
        }
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        // Leaves this screen when the user cancels the Instagram connection; an
        // IllegalStateException from the immediate pop is logged and not rethrown.
        try {
            activityRef.get().getSupportFragmentManager().popBackStackImmediate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a PermissionActivity; any other host throws
        // ClassCastException here.
        activityRef = new WeakReference<>((PermissionActivity) getActivity());
        if (activityRef.get() instanceof MainActivity) {
            ((MainActivity) activityRef.get()).setRefreshing(false);
        }
        loadingDialog = new ProgressDialog(activityRef.get());

        try {
            // Values 0 to 2 map by ordinal to PhotoChooserType. A missing bundle or an
            // out-of-range index throws a RuntimeException, which is swallowed and leaves
            // chooserType null.
            if (requireArguments().getInt("chooser") < 3) {
                chooserType = PhotoChooserType.values()[getArguments().getInt("chooser")];
            }
        } catch (RuntimeException ignored) {
        }
        challenge = requireArguments().getParcelable("challenge");
        uploadRestrictions = getArguments().getParcelable("upload_restrictions");
        // An ordinal into Scope; a missing "scope" key reads as 0, the first constant.
        scope = Scope.values()[getArguments().getInt("scope")];
        initialPhoto = getArguments().getParcelable("photo_first");
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        // This chain of scope checks decides which of the swap bar, the submit bar and the
        // remaining-count text are shown.
        if (scope == Scope.SWAP_PHOTOS) {
            ((TextView) v.findViewById(R.id.swaps_left)).
                    setText(getString(R.string.swaps_left, AppManager.instance.userSession.getSwaps()));
            v.findViewById(R.id.swap_container).setVisibility(View.VISIBLE);
            v.findViewById(R.id.swap_text).setVisibility(View.VISIBLE);
            submitContainer.setVisibility(View.GONE);
        } else if (scope == Scope.SUBMIT_TO_SUGGESTED_CHALLENGE) {
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            // The restrictions are replaced only when the member has suggested images in use. The
            // limit is 1 for a speed challenge, else the challenge's maximum submits, and the
            // counter shows what is left: a limit of 5 with 2 images in use shows 3.
            if (challenge != null && challenge.getMember() != null && challenge.getMember().getSuggestedImagesInUse() != null) {
                uploadRestrictions = new UploadRestrictionsResponse();
                uploadRestrictions.setUploadLimit(challenge.isSpeedChallengeType() ? 1 : challenge.getMaxPhotoSubmits());
                suggestedImages = challenge.getMember().getSuggestedImagesInUse();
                photosCount.setText(String.valueOf(uploadRestrictions.getUploadLimit() - suggestedImages.size()));
            }
        } else if ((scope == Scope.SUBMIT_TO_CHALLENGE) && uploadRestrictions != null && uploadRestrictions.getUploadLimit() >= 1) {
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            photosCount.setText(String.valueOf(uploadRestrictions.getUploadLimit()));
        } else if ((scope == Scope.SUBMIT_TO_CHALLENGE) && challenge != null && challenge.isSpeedChallengeType() &&
                uploadRestrictions != null && uploadRestrictions.getUploadLimit() == 1) {
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            photosCount.setText(String.valueOf(uploadRestrictions.getUploadLimit()));
        } else if (scope == Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT) {
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            v.findViewById(R.id.left).setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            photosCount.setVisibility(View.GONE);
        } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO || scope == Scope.MEMBER_UPLOAD_PROFILE_COVER) {
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            v.findViewById(R.id.left).setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            uploadRestrictions = new UploadRestrictionsResponse();
            uploadRestrictions.setUploadLimit(1);
            photosCount.setText(String.valueOf(uploadRestrictions.getUploadLimit()));
        } else {
            // Any other scope hides both bars.
            submitContainer.setVisibility(View.GONE);
            v.findViewById(R.id.swap_container).setVisibility(View.GONE);
            v.findViewById(R.id.swap_text).setVisibility(View.GONE);
        }
        // One callback serves every server listing, whether an Instagram page, a challenge page or
        // a profile page.
        photosCallback = new BaseDataCallback<PhotosResponse>() {
            @Override
            public void complete() {
                // Clearing the flag here lets the next scroll or search start a request.
                loading = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call call, PhotosResponse response, Throwable e) {
                ErrorCode error = null;
                if (response != null) {
                    error = response.getError();
                }
                try {
                    // When Instagram is not connected, the connect dialog is shown as a child
                    // fragment with this fragment as its callback; other errors go to the base
                    // handling, and any exception from either path is only logged.
                    if (error == ErrorCode.ERROR_INSTAGRAM_NOT_CONNECTED) {
                        InstagramConnectDialog dialog = new InstagramConnectDialog();
                        dialog.callback = PhotosGridFragment.this;
                        dialog.show(getChildFragmentManager(), "InstagramConnect");
                    } else {
                        super.onError(call, response, e);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onSuccess(PhotosResponse data) {
                if (activityRef.get() == null) {
                    return;
                }
                // On the first page the grid is emptied before new items are added, and the
                // response is cached only when there is no search query.
                if (pageOffset == 0) {
                    recyclerAdapter.photos.clear();
                    recyclerAdapter.notifyDataSetChanged();
                    if (TextUtils.isEmpty(searchQuery)) {
                        firstPageResponse = data;
                    }
                    // Each non-null suggested image is marked selected, inserted at index 0,
                    // reported to the selection handler and recorded by id. Inserting at 0
                    // reverses their order: images [A, B] end up as [B, A] at the head of the
                    // page.
                    if (scope == Scope.SUBMIT_TO_SUGGESTED_CHALLENGE) {
                        for (Photo suggestedImage :
                                suggestedImages) {
                            if (suggestedImage != null) {
                                suggestedImage.setSelected(true);
                                data.getItems().add(0, suggestedImage);
                                ((PhotoSelectionHandler) selectionListener).onSelectionChanged(true, suggestedImage);
                                selectedPhotosById.put(suggestedImage.getId(), suggestedImage);
                            }
                        }
                    }
                }
                // The offset advances by the page size asked for (300 for a suggested challenge,
                // else 200). A page with fewer than 200 items, or no item list, is taken as the
                // last one, and removing the scroll listeners stops paging until the next search.
                pageOffset += (challenge != null && challenge.isSuggested()) ? 300 : 200;
                if (data.getItems() == null || data.getItems().size() < 200) {
                    photoGrid.clearOnScrollListeners();
                }
                if (scope == Scope.SUBMIT_TO_SUGGESTED_CHALLENGE) {
                    // Drop loaded photos that are already among the preselected suggested images
                    for (int i = suggestedImages.size(); i < data.getItems().size(); i++) {
                        Photo photo = data.getItems().get(i);
                        // Removing an item shifts the later ones left, so i is stepped back to
                        // check the item that now sits at the same index.
                        if (selectedPhotosById.get(photo.getId()) != null) {
                            data.getItems().remove(i);
                            i--;
                        }
                    }
                }
                recyclerAdapter.addPhotos(data.getItems());

                // The empty-search view appears only when a search leaves the grid empty; an empty
                // unfiltered listing still shows the grid.
                if (recyclerAdapter.getItemCount() == 0 && !TextUtils.isEmpty(searchQuery)) {

                    mSearchEmptyView.setVisibility(View.VISIBLE);
                    photoGrid.setVisibility(View.INVISIBLE);
                    mSearchEmptyTextView.setText(getString(R.string.search_result_empty, searchQuery));
                } else {
                    mSearchEmptyView.setVisibility(View.GONE);
                    photoGrid.setVisibility(View.VISIBLE);
                }
            }
        };
        submitPhotos.setOnClickListener(new SubmitClickListener(this));
        selectionListener = new PhotoSelectionHandler(this);
        // Three columns; the 1 is the vertical orientation constant, and the layout is not
        // reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(activityRef.get(), 3, 1, false);
        photoGrid.setLayoutManager(layoutManager);

        // The last argument is true only in swap scope.
        recyclerAdapter = new SelectablePhotoGridAdapter(activityRef.get(), selectionListener,
                scope == Scope.SWAP_PHOTOS);
        photoGrid.setAdapter(recyclerAdapter);

        // Gallery photos come from the loader rather than paging. On API 23 and up the loader
        // starts only if the read permission is already granted (READ_MEDIA_IMAGES from API 33,
        // else READ_EXTERNAL_STORAGE); without it the grid stays empty.
        if (chooserType == PhotoChooserType.GALLERY) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(activityRef.get(),
                        permission) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // forceLoad starts the load at once, and onLoadFinished appends the result.
                    getLoaderManager().initLoader(0, null, this).forceLoad();
                }

            } else {
                getLoaderManager().initLoader(0, null, this).forceLoad();
            }
        } else {
            // The first page is requested before the scroll listener is attached, so later pages
            // come from scrolling.
            loadNextPage();

            photoGrid.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                private int maxItemCount;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = photoGrid.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (loading && totalItemCount > maxItemCount) {
                        maxItemCount = totalItemCount;
                    }
                    if (!loading) {
                        // Loads more once the first visible position reaches the number of items
                        // off screen. With 200 items and 12 children, that happens when position
                        // 188 is first visible.
                        if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 0)) {
                            loadNextPage();
                        }
                    }
                }
            });
        }
        return v;
    }

    @Override
    public void onInstagramConnected(String accessToken) {
        // Exchanges the token from the connect dialog for a server login; on success the listing
        // is requested again from the current offset.
        AppManager.instance.serverApi.iglogin(accessToken).enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void onError(Call call, LoginResponse response, Throwable e) {
                com.welneria.app.types.Error error = null;
                if (response != null) {
                    error = response.getError();
                }
                // When the Instagram account is already in use, the screen is popped if it is
                // found by its tag, and the error's message is shown; exceptions there are logged.
                if (error == com.welneria.app.types.Error.ERROR_SOCIAL_ALREADY_IN_USE) {
                    try {
                        if (activityRef.get().getSupportFragmentManager().findFragmentByTag("PhotosGridFragment") != null) {
                            activityRef.get().getSupportFragmentManager().popBackStackImmediate();
                        }
                        MessageToUser.showMessage(error.getErrorMessageId(), activityRef.get());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    super.onError(call, response, e);
                }
            }

            @Override
            public void onSuccess(LoginResponse data) {
                loadNextPage();
            }
        });
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Because the offset is zero, onSuccess clears the grid before adding the new results.
        pageOffset = 0;
        searchQuery = query;
        // The new results may have more pages: the scroll listener a short last page removed is
        // added back (removed first, so it is never added twice).
        photoGrid.removeOnScrollListener(scrollListener);
        photoGrid.addOnScrollListener(scrollListener);
        loadNextPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);

        // Profile, cover and account uploads get fixed titles; every other scope uses the
        // challenge title, or a generic one when there is no challenge.
        if (scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO) {
            toolbar.setTitle(R.string.user_photo);
        } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER) {
            toolbar.setTitle(R.string.cover_photo);
        } else if (scope == Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT) {
            toolbar.setTitle(R.string.upload_to_profile);
        } else {
            toolbar.setTitle(challenge != null ?
                    challenge.getTitle() : getString(R.string.upload_to_challenge));
        }

        if (chooserType == PhotoChooserType.WELNERIA && AppManager.instance.userSession.getPrefs().getBoolean("search_photo", false)) {
            // The search view is shown only for the WelneRia chooser, and only when the
            // "search_photo" preference is on.
            searchView = view.findViewById(R.id.search_view);
            searchView.setVisibility(View.VISIBLE);
            searchView.setQueryHint(getString(R.string.search_photos_hint));
            searchView.setSuggestionTextColor(Color.WHITE);
            searchView.setOnQueryTextSubmitListener(this);
            // Any scope other than challenge submit or swap is reported as
            // "search_upload_profile".
            searchView.setSearchAnalyticsEventName(
                    scope == Scope.SUBMIT_TO_CHALLENGE ? "search_submit" :
                            (scope == Scope.SWAP_PHOTOS ? "search_swap" : "search_upload_profile"));
        }
    }

    @Override
    public Loader<List<Photo>> onCreateLoader(int id, Bundle args) {
        // The loader gets this fragment and the activity; its result arrives in onLoadFinished.
        return new PhotoLoader(this, activityRef.get());
    }

    @Override
    public void onLoadFinished(Loader<List<Photo>> loader, List<Photo> photos) {
        recyclerAdapter.addPhotos(photos);
    }

    @Override
    public void onLoaderReset(Loader<List<Photo>> loader) {
    }

    /**
     * When a main view exists, this hides loading, clears the photo-selected state for the
     * challenge screen and switches to the joined challenges tab; any exception is logged.
     */
    public final void openJoinedChallenges() {
        try {
            if (getMainView() != null) {
                getMainView().hideLoading();
                getMainView().setPhotoSelected(ScreenType.CHALLENGE_SCREEN, false);
                getMainView().openChallengesTab(ChallengesPages.JOINED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the photos to the adapter's own list and redraws the whole grid; it does nothing when
     * either list is null.
     */
    public void appendPhotos(List<Photo> photos) {
        List<Photo> items = recyclerAdapter.photos;
        if (items != null && photos != null) {
            items.addAll(photos);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The branch order matters: swap and suggested challenge are checked before chooser type,
     * gallery and Instagram before the profile photo and cover scopes, and everything else falls
     * through to posting a challenge event with the selected ids.
     */
    public final void submitSelected() {
        // These MainActivity calls run before the scope checks, and only when a photo is selected;
        // with none, the screen stays open and the toast below is shown.
        if (activityRef.get() instanceof MainActivity && selectedPhotos.size() > 0) {
            ((MainActivity) activityRef.get()).setRefreshing(true);
            ((MainActivity) activityRef.get()).onReady();
            ((MainActivity) activityRef.get()).openChallengesTab(ChallengesPages.JOINED);
        }
        if (selectedPhotos.size() > 0) {
            if (scope == Scope.SWAP_PHOTOS) {
                try {
                    // Swap scope only leaves the screen here.
                    activityRef.get().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scope == Scope.SUBMIT_TO_SUGGESTED_CHALLENGE) {
                // Only ids go into the event, in selection order, and then the joined challenges
                // tab opens.
                ArrayList<String> selected = new ArrayList<>();
                for (Photo photo :
                        selectedPhotos) {
                    selected.add(photo.getId());
                }

                EventBus.getDefault().post(new SubmitToChallengeEvent(challenge, selected));
                openJoinedChallenges();
            } else if (chooserType == PhotoChooserType.GALLERY) {
                // Each selected gallery photo becomes a PhotoUri that holds its full image uri,
                // with the uri's string form as the path.
                ArrayList<PhotoUri> photos = new ArrayList<>();
                for (Photo photo : selectedPhotos) {
                    PhotoUri photoUri = new PhotoUri();
                    photoUri.setUri(photo.getFullImageUri());
                    photoUri.setPath(photo.getFullImageUri().toString());
                    photos.add(photoUri);
                }
                GuruUtil.sendImages(activityRef.get(), photos, challenge,
                        uploadRestrictions, null, scope.getScope(), null);
            } else if (chooserType == PhotoChooserType.INSTAGRAM) {
                loadingDialog = new ProgressDialog(activityRef.get());
                loadingDialog.show();
                // Instagram photos are uploaded remotely first; complete() dismisses the dialog
                // only while the activity is alive and not finishing.
                GuruUtil.remoteUpload(selectedPhotos, uploadRestrictions, new BaseCallback<UploadInstagramResponse>() {
                    @Override
                    public void complete() {
                        if (activityRef.get() != null
                                && !activityRef.get().isFinishing()
                                && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(UploadInstagramResponse data) {
                        if (scope == Scope.SUBMIT_TO_CHALLENGE) {
                            int i = 0;
                            // The ids placed in the event are the ones returned by the upload, not
                            // the selected photos' ids.
                            String[] selected = new String[data.getItems().size()];
                            for (UplooadImageData uploadData :
                                    data.getItems()) {
                                selected[i] = uploadData.getId();
                                i++;
                            }
                            EventBus.getDefault().post(new SubmitToChallengeEvent(challenge, Arrays.asList(selected)));
                            openJoinedChallenges();
                        } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER ||
                                scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO) {
                            for (UplooadImageData uploadData :
                                    data.getItems()) {
                                // Each uploaded item is submitted in turn as the profile photo or
                                // the cover, with one PhotoSelectorCallback per item.
                                GuruUtil.submitToUserOrCover(scope.getScope(), uploadData.getId(), new PhotoSelectorCallback(PhotosGridFragment.this));
                            }
                        } else {
                            // Any other scope refreshes the profile pages and hides loading on the
                            // main activity.
                            if (activityRef.get() != null && !activityRef.get().isFinishing() && activityRef.get() instanceof MainActivity) {
                                ((MainActivity) activityRef.get()).mProfileFragment.notifyPagesRefresh();
                                ((MainActivity) activityRef.get()).hideLoading();
                            }
                        }
                    }
                });
            } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER ||
                    scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO) {
                // Only the first selected photo is submitted, and on success the joined challenges
                // tab opens.
                GuruUtil.submitToUserOrCover(scope.getScope(), selectedPhotos.get(0).getId(), new BaseCallback<PhotoSelectorResponse>() {
                    @Override
                    public void onSuccess(PhotoSelectorResponse data) {
                        openJoinedChallenges();
                    }
                });
            } else {
                // Photos picked from a server listing, for example in a challenge submit, go out
                // as an event with their ids, and then the joined tab opens.
                int i = 0;
                String[] selected = new String[selectedPhotos.size()];
                for (Photo photo :
                        selectedPhotos) {
                    selected[i] = photo.getId();
                    i++;
                }
                EventBus.getDefault().post(new SubmitToChallengeEvent(challenge, Arrays.asList(selected)));
                openJoinedChallenges();
            }
        } else {
            // Nothing is selected, so the user sees the size error toast and the screen stays.
            Toast.makeText(activityRef.get(), R.string.pick_suggeseted_error_size, Toast.LENGTH_SHORT).show();
        }
    }
}
