/*
 * Entry point that HiltProfileFragmentBase casts its component to, to inject ProfileFragment.
 */
package app.profile.ui;

import com.welneria.app.fragments.profile.ProfileFragment;

public interface ProfileFragmentInjector {
    void injectProfileFragment(ProfileFragment profileFragment);
}
