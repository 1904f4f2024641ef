/*
 * Shared Kotlin function predicate answering true exactly when the given fragment is a
 * LikesFragment or subclass, and false otherwise, null included.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.LikesFragment;

public final class IsLikesFragmentGuarded implements Function1<Fragment, Boolean> {

    public static final IsLikesFragmentGuarded instance = new IsLikesFragmentGuarded();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof LikesFragment;
    }
}
