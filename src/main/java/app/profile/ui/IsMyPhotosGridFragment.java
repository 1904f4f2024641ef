package app.profile.ui;

import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.MyPhotosGridFragment;

import j.t.b.Function1;

/**
 * Predicate matching MyPhotosGridFragment instances; holds no state, so one instance is shared.
 */
public final class IsMyPhotosGridFragment implements Function1<Fragment, Boolean> {

    public static final IsMyPhotosGridFragment instance = new IsMyPhotosGridFragment();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof MyPhotosGridFragment;
    }
}
