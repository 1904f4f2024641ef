package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout; its owners keep it only as a whole, so it exposes its root.
 */
public final class GoalsIncludedItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private GoalsIncludedItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalsIncludedItemBinding bind(@NonNull View rootView) {
        return new GoalsIncludedItemBinding(rootView);
    }
}
