package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root ConstraintLayout and its image, text and view children. getRoot returns the layout
 * passed as rootView.
 */
public final class ImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView text;
    public final View view;

    public ImageTextBinding(ConstraintLayout rootView, ImageView image, TextView text, TextView textView, View view) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
