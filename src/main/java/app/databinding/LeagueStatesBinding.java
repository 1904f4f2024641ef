package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included layout; its owners keep it only as a whole, so it exposes its root.
 */
public final class LeagueStatesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LeagueStatesBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueStatesBinding bind(@NonNull View rootView) {
        return new LeagueStatesBinding(rootView);
    }
}
