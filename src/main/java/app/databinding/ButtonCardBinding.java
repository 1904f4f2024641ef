/*
 * Binds a card holding a material button, with getRoot returning the root card.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final MaterialButton button;
    @NonNull
    private final CardView rootView;

    /**
     * The root card comes first and the inner card last; both are CardViews, so swapping them at
     * the call site still compiles but binds the wrong views.
     */
    public ButtonCardBinding(@NonNull CardView rootView, @NonNull MaterialButton button, @NonNull CardView card) {
        this.rootView = rootView;
        this.card = card;
        this.button = button;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

}
