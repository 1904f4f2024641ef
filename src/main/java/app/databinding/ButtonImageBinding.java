/*
 * Plain view-binding holder. The constructor copies the three references without looking anything
 * up or checking it, so a null or mismatched view is stored as given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout with a button and an icon. getRoot returns rootView.
 */
public final class ButtonImageBinding implements ViewBinding {
    public final AppCompatButton button;
    public final ImageView icon;
    /**
     * Unlike the other fields, the root is private, so callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public ButtonImageBinding(LinearLayout rootView, AppCompatButton button, ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
