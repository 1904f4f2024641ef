/*
 * Entry point that HiltMyPhotosGridFragmentBase casts its component to, to inject the photos grid
 * fragment.
 */
package app.profile.ui;

import com.welneria.app.fragments.profile.MyPhotosGridFragment;

public interface MyPhotosGridFragmentInjector {
    void injectMyPhotosGridFragment(MyPhotosGridFragment myPhotosGridFragment);
}
