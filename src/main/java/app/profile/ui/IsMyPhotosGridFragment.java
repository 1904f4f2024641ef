/*
 * Shared predicate, callable as a Kotlin function, that returns true only for a
 * MyPhotosGridFragment or subclass; every other fragment, and null, gives false.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.MyPhotosGridFragment;

public final class IsMyPhotosGridFragment implements Function1<Fragment, Boolean> {

    public static final IsMyPhotosGridFragment instance = new IsMyPhotosGridFragment();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof MyPhotosGridFragment;
    }
}
