/*
 * Builder that makes activity-retained components for the app component it holds; each build()
 * call returns a new component, so each one has its own cached lifecycle.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
   public final AppComponent2 appComponent;

   public ActivityRetainedCBuilder(AppComponent2 appComponent, EmptyHolder holder) {
      this.appComponent = appComponent;
   }

   @Override
   public dagger.hilt.android.components.ActivityRetainedComponent build() {
      return new ActivityRetainedComponent(appComponent, null);
   }
}
