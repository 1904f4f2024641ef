/*
 * Binds a layout that consists of a single FrameLayout. bind() casts the given view once and
 * passes it as both rootView and flContentContainer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FrameRootBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContentContainer;

    public FrameRootBinding(@NonNull FrameLayout rootView,
                             @NonNull FrameLayout flContentContainer) {
        this.rootView = rootView;
        this.flContentContainer = flContentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRootBinding bind(@NonNull View rootView) {
        // A null argument fails here with a NullPointerException whose message is rootView; a view
        // that is not a FrameLayout fails at the cast with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FrameLayout flContentContainer = (FrameLayout) rootView;

        return new FrameRootBinding(flContentContainer, flContentContainer);
    }

}
