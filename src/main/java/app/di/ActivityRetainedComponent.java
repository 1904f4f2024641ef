/*
 * Activity-retained component that keeps the app component, exposes one lifecycle object per
 * component instance, and creates activity-component builders linked to itself. The constructor
 * wraps ProviderFactory in DoubleCheck, and getActivityRetainedLifecycle reads through that
 * wrapper, so every caller of one component gets the same lifecycle.
 */
package app.di;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponent extends ViewModelSubcomponent {

    /**
     * Same object as this; handed to activity-component builders so they point back to this
     * component.
     */
    public final ActivityRetainedComponent self = this;
    public final AppComponent2 appComponent;
    public Provider activityRetainedHelper;

    public ActivityRetainedComponent(AppComponent2 appComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
        Provider provider = new ProviderFactory<>(appComponent, this, 0);
        // The lifecycle is created once and then cached
        this.activityRetainedHelper = DoubleCheck.provider(provider);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder on every call.
        return new ActivityComponentBuilder2(this.appComponent, this.self, null);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedHelper.get();
    }

    public static final class ProviderFactory<T> implements Provider<T> {

        public ProviderFactory(AppComponent2 appComponent, ActivityRetainedComponent component, int id) {
        }

        @Override
        public T get() {
            // Makes a new lifecycle on every call; reuse comes only from the DoubleCheck wrapper
            // placed around this factory.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
