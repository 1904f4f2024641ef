/*
 * Shows the photos a user liked as a grid with a header placeholder at position 0. Photo i sits at
 * adapter position i + 1. The placeholder and photos use separate view types and holders. A photo
 * marked adult gets a covering overlay with a show button when the session user is not marked
 * adult. updateEmptyState treats a grid holding only the placeholder as empty.
 */
package com.welneria.app.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.utilities.extensions.PhotoExtKt;
import com.welneria.app.views.GridImageView;
import com.welneria.domain.features.photo.models.Photo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.ClearImageAction;
import app.achievements.ui.HideProgressAction;
import app.achievements.ui.LikesAdultClickListener;
import app.achievements.ui.LikesGridClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LikesGridAdapter extends BaseGuruAdapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PLACEHOLDER = 1;
    public final View gridView;
    public View emptyView;
    public MainActivity activity;
    /**
     * This list starts empty and is filled from outside. Every read offsets its index by one for
     * the placeholder.
     */
    public final ArrayList<Photo> photos;

    public LikesGridAdapter(MainActivity activity, View emptyView, View gridView) {
        super(new WeakReference<>(activity));
        this.activity = activity;
        this.emptyView = emptyView;
        this.gridView = gridView;
        photos = new ArrayList<>();
        DisplayImageOptions mGridOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    // One extra row for the header placeholder
    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 items, and a null list still yields the placeholder alone.
        return photos != null ? photos.size() + 1 : 1;
    }

    public final void updateEmptyState() {
        // A count of 1 means only the placeholder is present, so the empty view is shown.
        if (getItemCount() <= 1) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;

        // The placeholder has no fields to bind, and skipping it also keeps photos.get from being
        // called with -1.
        if (position == 0)
            return;

        // Position 1 maps to photos[0].
        final Photo photo = photos.get(position - 1);

        final ViewHolder viewHolder = (ViewHolder) baseHolder;

        // Both callbacks are built on this holder, so they act on this cell when the image load
        // finishes.
        loadImageWithCallbacks(PhotoExtKt.getUrl(photo, true), viewHolder.image, new ClearImageAction(viewHolder), new HideProgressAction(viewHolder));

        // The listener gets the adapter position, which is one more than the photo's index in
        // photos.
        viewHolder.image.setOnClickListener(new LikesGridClickListener(this, position));

        viewHolder.show.setOnClickListener(new LikesAdultClickListener(this, viewHolder));

        // The overlay is visible only for an adult photo viewed by a session user who is not
        // marked adult. Every other case hides it, including on recycled cells.
        viewHolder.adultContainer.setVisibility(photo.isAdult() && !AppManager.instance.userSession.isAdult() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The type comes from getItemViewType, and any value other than the two constants throws.
        if (viewType == TYPE_PLACEHOLDER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_placeholder, parent, false);
            holder = new PlaceholderViewHolder(v);
        }
        else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_likes_grid, parent, false);
            holder = new ViewHolder(v);
        } else
            throw new RuntimeException("Invalid view type " + viewType);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the placeholder. All other positions are photo cells.
        return position == 0 ? TYPE_PLACEHOLDER : TYPE_ITEM;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        public GridImageView image;

        @BindView(R.id.progress)
        public ProgressBar progress;

        @BindView(R.id.show)
        public Button show;

        @BindView(R.id.adult_container)
        public LinearLayout adultContainer;

        @BindView(R.id.checkbox)
        public AppCompatCheckBox showCheckbox;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holds the header placeholder view. It binds no fields, and onBindViewHolder returns before
     * touching it.
     */
    public static class PlaceholderViewHolder extends BaseViewHolder {

        public PlaceholderViewHolder(View v) {
            super(v);
        }

    }
}
