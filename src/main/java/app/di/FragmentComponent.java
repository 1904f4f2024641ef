package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Holds the three parent components. The fragment field is not set by the constructor and stays
 * null until it is assigned.
 */
public final class FragmentComponent implements FragmentComponentBuilder {

    public Fragment fragment;
    public final AppComponent2 appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Typed as MainActivityComponent, so this builder can only hang under that component.
     */
    public final MainActivityComponent activityComponent;

    public FragmentComponent(AppComponent2 appComponent, ActivityRetainedComponent activityRetainedComponent, MainActivityComponent activityComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }
}
