package app.profile.ui;

import androidx.fragment.app.Fragment;

import com.welneria.app.fragments.profile.LikesFragment;

import j.t.b.Function1;

/**
 * Predicate matching LikesFragment instances; a null fragment gives false.
 */
public final class IsLikesFragmentGuarded implements Function1<Fragment, Boolean> {

    public static final IsLikesFragmentGuarded instance = new IsLikesFragmentGuarded();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof LikesFragment;
    }
}
