/*
 * Binds a FrameLayout holding an image and a title; the frame passed first is both the frame field
 * and the view getRoot returns.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final TextView title;

    public FrameImageTextBinding(@NonNull FrameLayout layout, @NonNull AppCompatImageView image, @NonNull TextView title) {
        this.frame = layout;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.frame;
    }
}
