/*
 * Holds a FrameLayout root, an inner FrameLayout named icon and an ImageView. rootView is public,
 * so it and getRoot() give the same object.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout icon;

    @NonNull
    public final ImageView iconImage;

    public IconFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout icon,
                             @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
