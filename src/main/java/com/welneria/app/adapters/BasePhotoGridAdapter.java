/*
 * Holds the photo list and the view lookups that photo-grid adapters share. Subclasses bind each
 * PhotoViewHolder and may swap the public photos list. Image loading goes through the base
 * adapter's loadImage2 with the holder's image view.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneria.app.R;
import com.welneria.domain.features.photo.models.Photo;

import java.lang.ref.WeakReference;
import java.util.List;

import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.injection.PermissionActivity;

/**
 * Grid of photos (item_photo_grid) over a list the subclasses fill and replace.
 */
public abstract class BasePhotoGridAdapter extends BaseGuruAdapter {
    /**
     * Public and not final, so subclasses and callers may replace the whole list rather than only
     * its contents.
     */
    public List<Photo> photos;

    public BasePhotoGridAdapter(List<Photo> photos, WeakReference<PermissionActivity> activityRef) {
        super(activityRef);
        this.photos = photos;
    }

    /**
     * Final, so every subclass loads a photo the same way: the URL and the holder's image view go
     * to the base adapter's loadImage2.
     */
    public final void loadImage(PhotoViewHolder holder, String url) {
        loadImage2(url, holder.image);
    }

    public static class PhotoViewHolder extends BaseViewHolder {
        public final ImageView image;
        public final View votesContainer;
        public final TextView votes;
        public final TextView permissionMessage;
        public final View check;
        public final View show;
        public final CheckBox showCheckbox;
        public final View adultContainer;

        /**
         * Each view is looked up once here, so binds reuse the fields. An id absent from the
         * inflated layout leaves its field null.
         */
        public PhotoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            votesContainer = view.findViewById(R.id.votes_container);
            votes = view.findViewById(R.id.votes);
            permissionMessage = view.findViewById(R.id.permission_message);
            check = view.findViewById(R.id.check);
            show = view.findViewById(R.id.show);
            showCheckbox = view.findViewById(R.id.checkbox);
            adultContainer = view.findViewById(R.id.adult_container);
        }
    }
}
