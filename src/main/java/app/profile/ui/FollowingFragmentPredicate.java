/*
 * Predicate that returns true only when the given fragment is a FollowingFragment. Its shared
 * INSTANCE holds no state.
 */
package app.profile.ui;

import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.FollowingFragment;
import com.welneria.app.fragments.profile.UserProfileFragment;

import kotlin.jvm.functions.Function1;

public final class FollowingFragmentPredicate implements Function1<Object, Boolean> {
    public static final FollowingFragmentPredicate INSTANCE = new FollowingFragmentPredicate();

    @Override
    public final Boolean invoke(Object it) {
        // Any argument that is not a Fragment throws ClassCastException. Null reaches the
        // instanceof test and gives false.
        Fragment fragment = (Fragment) it;
        // read but not used
        int defaultTab = UserProfileFragment.DEFAULT_TAB;
        return fragment instanceof FollowingFragment;
    }
}
