/*
 * Builder behind Hilt's FragmentComponentBuilder: it holds the app, activity-retained and activity
 * components, receives the fragment through fragment(), and build() creates a
 * FragmentComponentImpl with a new UtilityModule. fragment() must be called before build().
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.welneria.app.gsv2.data.hilt.UtilityModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponent implements FragmentComponentBuilder {

    public Fragment fragment;
    public final AppComponent2 appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final MainActivityComponent activityComponent;

    public FragmentComponent(AppComponent2 appComponent, ActivityRetainedComponent activityRetainedComponent, MainActivityComponent activityComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponent fragment(Fragment fragment) {
        // checkNotNull throws NullPointerException on null, so this method never stores null.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        // Throws IllegalStateException when fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        // The fragment field stays set, so calling build() again makes another component for the
        // same fragment.
        return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, new UtilityModule(), fragment);
    }
}
