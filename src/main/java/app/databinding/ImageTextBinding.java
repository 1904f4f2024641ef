package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root ConstraintLayout and its image, text and view children. getRoot returns the layout
 * passed as rootView2.
 */
public final class ImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView text;
    public final View view;

    public ImageTextBinding(ConstraintLayout rootView2, ImageView image2, TextView text2, TextView textView, View view2) {
        this.rootView = rootView2;
        this.image = image2;
        this.text = text2;
        this.view = view2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
