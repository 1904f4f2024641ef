/*
 * Plain view-binding holder. The constructor copies the four references without checking them, and
 * getRoot is the only way to reach the root layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout with a button, an icon and a label. getRoot returns rootView.
 */
public final class ButtonImageTextBinding implements ViewBinding {
    public final AppCompatButton button;
    public final ImageView icon;
    public final TextView label;
    private final LinearLayout rootView;

    /**
     * The constructor stores what it is given as is, so a null or mismatched view is kept without
     * any error.
     */
    public ButtonImageTextBinding(LinearLayout rootView, AppCompatButton button, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
