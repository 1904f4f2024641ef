package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout with a button, an icon and a label. getRoot returns rootView2.
 */
public final class ButtonImageTextBinding implements ViewBinding {
    public final AppCompatButton button;
    public final ImageView icon;
    public final TextView label;
    private final LinearLayout rootView;

    public ButtonImageTextBinding(LinearLayout rootView2, AppCompatButton button2, ImageView icon2, TextView label2) {
        this.rootView = rootView2;
        this.button = button2;
        this.icon = icon2;
        this.label = label2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
