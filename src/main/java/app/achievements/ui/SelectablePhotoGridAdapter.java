/*
 * Grid adapter for choosing photos. Each photo is drawn with an optional vote count, a darkened
 * overlay and message when permission is denied, and a check mark when selected, and every image
 * gets a PhotoSelectClickListener. Selection decisions go through the selector given at
 * construction. showVotes controls both the vote display and how the click listener refreshes
 * rows. Photos are added only through addPhotos.
 */
package app.achievements.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.R;
import com.welneria.app.adapters.BasePhotoGridAdapter;
import com.welneria.app.gsv2.utilities.extensions.PhotoExtKt;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.photo.models.Photo;

import app.injection.PermissionActivity;
import app.profile.ui.PhotoUploadFragment.PhotoSelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectablePhotoGridAdapter extends BasePhotoGridAdapter {
    public final PhotoSelectionListener selector;
    public final boolean showVotes;

    /**
     * The base adapter starts with an empty list and holds the activity only through a
     * WeakReference.
     */
    public SelectablePhotoGridAdapter(PermissionActivity activity, PhotoSelectionListener selector, boolean showVotes) {
        super(new ArrayList(), new WeakReference(activity));
        this.selector = selector;
        this.showVotes = showVotes;
    }

    @Override
    public int getItemCount() {
        List<Photo> list = this.photos;
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public final void addPhotos(Collection<Photo> photos) {
        List<Photo> list = this.photos;
        // A null list or null argument is ignored without a redraw. Otherwise the photos are
        // appended as they are, duplicates included, and the whole grid redraws.
        if (list != null && photos != null) {
            list.addAll(photos);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Photo photo = this.photos.get(position);
        final BasePhotoGridAdapter.PhotoViewHolder photoHolder = (BasePhotoGridAdapter.PhotoViewHolder) holder;
        // Votes appear only when showVotes is on and the count is positive. A count of zero or
        // less hides the container.
        if (!this.showVotes || photo.getVotes() <= 0) {
            photoHolder.votesContainer.setVisibility(View.GONE);
        } else {
            photoHolder.votesContainer.setVisibility(View.VISIBLE);
            photoHolder.votes.setText(String.valueOf(photo.getVotes()));
        }
        // A null permission counts as allowed. Each branch sets visibility and the color filter
        // explicitly because recycled holders may still carry the previous photo's state.
        if (photo.getPermission() == null || photo.getPermission().isAllowed()) {
            photoHolder.permissionMessage.setVisibility(View.GONE);
            photoHolder.image.clearColorFilter();
        } else {
            photoHolder.permissionMessage.setVisibility(View.VISIBLE);
            photoHolder.permissionMessage.setText(AppCompatUtils.fromHtml(photo.getPermission().getMessage()));
            photoHolder.image.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);
        }
        loadImage(photoHolder, PhotoExtKt.getUrl(photo));
        // A new listener is attached on every bind so it holds this position's photo and holder.
        photoHolder.image.setOnClickListener(new PhotoSelectClickListener(this, photo, photoHolder));
        if (photo.isSelected()) {
            photoHolder.check.setVisibility(View.VISIBLE);
        } else {
            photoHolder.check.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasePhotoGridAdapter.PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid, parent, false));
    }
}
