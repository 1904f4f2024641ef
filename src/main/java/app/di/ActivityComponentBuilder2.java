/*
 * Builds the activity-level Hilt component. Callers pass the activity through activity(), then
 * build() combines it with the two parent components and a new NavigatorModule into a
 * MainActivityComponent.
 */
package app.di;

import android.app.Activity;

import com.welneria.app.gsv2.data.hilt.NavigatorModule;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilder2 implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent2 parentComponent;
    public final ActivityRetainedComponent activityModule;
    public Activity activity;

    /**
     * The EmptyHolder argument is not stored; only the two parent components are kept.
     */
    public ActivityComponentBuilder2(final AppComponent2 aParentComponent, final ActivityRetainedComponent aActivityModule, final EmptyHolder aHolder) {
        this.parentComponent = aParentComponent;
        this.activityModule = aActivityModule;
    }

    @Override
    public ActivityComponentBuilder2 activity(Activity activity) {
        // A null activity is rejected here, at the call, rather than later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity() was never called, because the activity field would still be null.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new MainActivityComponent(parentComponent, activityModule, new NavigatorModule(), activity, null);
    }
}
