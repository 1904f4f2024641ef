/*
 * Shared Kotlin function predicate that answers true when the fragment is a FollowingFragment or
 * subclass, and false for anything else, null included.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.FollowingFragment;

public final class IsFollowingFragment implements Function1<Fragment, Boolean> {

    public static final IsFollowingFragment instance = new IsFollowingFragment();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof FollowingFragment;
    }
}
