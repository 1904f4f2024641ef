/*
 * Builder behind Hilt's ViewComponentBuilder: it holds the app, activity-retained and activity
 * components, receives the view through view(), and build() returns a ViewMembersInjector for
 * those components and that view. view() must be called before build().
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponent implements ViewComponentBuilder {

     public View view;
     public final AppComponent2 appComponent;
     public final ActivityRetainedComponent activityRetainedComponent;
     public final MainActivityComponent activityComponent;

    public ViewComponent(AppComponent2 appComponent, ActivityRetainedComponent activityRetainedComponent, MainActivityComponent activityComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponent view(View view) {
        // checkNotNull throws NullPointerException on null, so this method never stores null.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
        // Throws IllegalStateException when view() was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewMembersInjector(appComponent, activityRetainedComponent, activityComponent, view);
    }
}
