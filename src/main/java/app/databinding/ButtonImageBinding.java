package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout with a button and an icon. getRoot returns rootView2.
 */
public final class ButtonImageBinding implements ViewBinding {
    public final AppCompatButton button;
    public final ImageView icon;
    private final LinearLayout rootView;

    public ButtonImageBinding(LinearLayout rootView2, AppCompatButton button2, ImageView icon2) {
        this.rootView = rootView2;
        this.button = button2;
        this.icon = icon2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
