/*
 * Holds typed references to a photo list layout: a RecyclerView plus an image view and a message
 * text, rooted in a ConstraintLayout. The binding only stores references, so the caller decides
 * which of these views is shown.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PhotoListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final AppCompatTextView tvEmptyMessage;

    public PhotoListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivEmpty,
                             @NonNull RecyclerView rvPhotos,
                             @NonNull AppCompatTextView tvEmptyMessage) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.rvPhotos = rvPhotos;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
