/*
 * Toggles a photo's selection in a selectable grid when it is tapped. A photo whose permission is
 * present but not allowed ignores taps. The adapter's selector is asked first and may refuse, in
 * which case nothing changes. If it accepts, the photo's flag flips and the grid updates, either
 * for every matching entry or only for this holder's check mark.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.BasePhotoGridAdapter;
import com.welneria.domain.features.photo.models.Photo;

import app.photos.grid.helpers.PhotoSelectionHandler;
import app.profile.ui.PhotoUploadFragment.PhotoSelectionListener;

public final class PhotoSelectClickListener implements View.OnClickListener {
    public final SelectablePhotoGridAdapter adapter;
    public final BasePhotoGridAdapter.PhotoViewHolder holder;
    public final Photo photo;

    public PhotoSelectClickListener(SelectablePhotoGridAdapter adapter, Photo photo, BasePhotoGridAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.photo.getPermission() == null || this.photo.getPermission().isAllowed()) {
            PhotoSelectionListener selector = this.adapter.selector;
            boolean select = !this.photo.isSelected();
            // select is the requested new state, not the current one. The flag flips only when
            // onSelectionChanged returns true.
            if (((PhotoSelectionHandler) selector).onSelectionChanged(select, this.photo)) {
                this.photo.setSelected(!this.photo.isSelected());
                boolean showVotes = this.adapter.showVotes;
                int i = 0;
                // With votes shown, each entry equal to the photo (the tapped one included) takes
                // the new state and is rebound by its index i. Without votes, only this holder's
                // check view changes, with no rebind.
                if (showVotes) {
                    // Mark every grid entry of the same photo
                    for (Photo other : this.adapter.photos) {
                        if (this.photo.equals(other)) {
                            other.setSelected(this.photo.isSelected());
                            this.adapter.notifyItemChanged(i);
                        }
                        i++;
                    }
                } else if (this.photo.isSelected()) {
                    this.holder.check.setVisibility(View.VISIBLE);
                } else {
                    this.holder.check.setVisibility(View.GONE);
                }
            }
        }
    }
}
