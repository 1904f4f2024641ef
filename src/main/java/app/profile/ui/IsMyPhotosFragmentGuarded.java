/*
 * Shared Kotlin function predicate answering true exactly when the given fragment is a
 * MyPhotosGridFragment or subclass, and false otherwise, null included.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.MyPhotosGridFragment;

public final class IsMyPhotosFragmentGuarded implements Function1<Fragment, Boolean> {

    public static final IsMyPhotosFragmentGuarded instance = new IsMyPhotosFragmentGuarded();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof MyPhotosGridFragment;
    }
}
