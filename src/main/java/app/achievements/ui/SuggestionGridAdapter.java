/*
 * Grid adapter for profile photo search: a header placeholder fills position 0 and photos follow
 * from position 1. Each photo cell loads an image URL at size 200, hides vote counts, gets click
 * listeners, and shows an adult cover unless adult content is allowed. Stable ids come from a
 * string-to-int mapper, so the RecyclerView can keep track of rows across data changes.
 */
package app.achievements.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.MainScreenView;
import app.injection.PermissionActivity;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.adapters.BasePhotoGridAdapter;
import com.welneria.app.fragments.photostabs.GuruSuggestionSearchView;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.TempStringIdsToIntMapper;
import com.welneria.domain.features.photo.models.Photo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SuggestionGridAdapter extends BasePhotoGridAdapter {
    /**
     * When true, adult photos are shown uncovered even if the session is not marked adult.
     */
    public final boolean adultAllowed;
    public GuruSuggestionSearchView.OnQueryTextSubmitListener suggestionListener;
    /**
     * Supplies the ints behind getItemId; the header looks up key "0" and photos look up their id
     * string.
     */
    public TempStringIdsToIntMapper stableIdMapper = new TempStringIdsToIntMapper();
    public final MainScreenView navigator;

    public SuggestionGridAdapter(MainScreenView navigator, PermissionActivity guruActivity, GuruSuggestionSearchView.OnQueryTextSubmitListener suggestionListener, boolean adultAllowed) {
        super(new ArrayList(), new WeakReference(guruActivity));
        this.suggestionListener = suggestionListener;
        // RecyclerView rejects this call once observers are registered, so it is made in the
        // constructor before the adapter is attached.
        setHasStableIds(true);
        this.adultAllowed = adultAllowed;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header at position 0
        if (this.photos != null) {
            return this.photos.size() + 1;
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // For position 0, -position is 0, so the header always asks the mapper for key "0".
            return (long) this.stableIdMapper.get(String.valueOf(-position)).intValue();
        }
        String photoId = this.photos.get(position - 1).getId();
        if (TextUtils.isEmpty(photoId)) {
            // A photo without an id gets the negative of its position, so position 3 gives id -3
            // and such rows are keyed by place rather than content.
            return (long) (-position);
        }
        return (long) this.stableIdMapper.get(photoId).intValue();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type 1; every other position is the photo type 0.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder h = null;
        if (viewType == 1) {
            h = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_placeholder, parent, false));
        } else if (viewType == 2) {
            h = new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_card, parent, false), this.suggestionListener);
        } else {
            if (viewType != 0) {
                // Any view type other than 0, 1 or 2 is rejected with a RuntimeException.
                throw new RuntimeException("Invalid view type " + viewType);
            }
            h = new BasePhotoGridAdapter.PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid, parent, false));
        }
        return h;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == 0) {
            // The header placeholder has nothing to bind.
            return;
        }
        BasePhotoGridAdapter.PhotoViewHolder h = (BasePhotoGridAdapter.PhotoViewHolder) holder;
        // The photo index is the position minus one to skip the header.
        Photo photo = this.photos.get(position - 1);
        // Vote counts are always hidden in this grid.
        h.votesContainer.setVisibility(View.GONE);
        loadImage(h, GuruUtil.getImageUrl(photo.getMemberId(), photo.getId(), 200, true));
        // The image listener receives the adapter position, not the photo index.
        h.image.setOnClickListener(new PhotoRangeClickListener(this, position));
        h.show.setOnClickListener(new PhotoGridAdultClickListener(this, h));
        // The cover is shown only when the photo is adult, the session is not adult and
        // adultAllowed is false; if any of these fails it is hidden.
        h.adultContainer.setVisibility((!photo.isAdult() || AppManager.instance.userSession.isAdult() || this.adultAllowed) ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds a search card whose submit events go to the adapter's suggestion listener and whose
     * analytics event is named "search_in_profile".
     */
    public static class SearchViewHolder extends BaseViewHolder {
        public GuruSuggestionSearchView searchView;

        public SearchViewHolder(View view, GuruSuggestionSearchView.OnQueryTextSubmitListener suggestionListener) {
            super(view);
            this.searchView = (GuruSuggestionSearchView) view.findViewById(R.id.search_view);
            this.searchView.setOnQueryTextSubmitListener(suggestionListener);
            this.searchView.setSearchAnalyticsEventName("search_in_profile");
        }
    }

    /**
     * Plain holder for the header placeholder; it keeps no view references.
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
