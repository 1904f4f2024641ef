/*
 * Shared Kotlin function predicate that answers true only for a LikesFragment or subclass; any
 * other fragment, or null, gives false.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.LikesFragment;

public final class IsLikesFragment implements Function1<Fragment, Boolean> {

    public static final IsLikesFragment instance = new IsLikesFragment();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof LikesFragment;
    }
}
