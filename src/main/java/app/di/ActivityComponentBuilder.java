package app.di;

import c.r.r0;
import g.a.a.e.a.f_2;

/**
 * Holds the parent components for building an activity component.
 */
public final class ActivityComponentBuilder implements f_2 {
    public final AppComponent2 parentComponent;
    /**
     * Null after construction; it is assigned separately before use.
     */
    public r0 viewModelStore;
    public final ActivityRetainedComponent providerModule;

    public ActivityComponentBuilder(AppComponent2 appComponent2, ActivityRetainedComponent activityRetainedComponent, EmptyHolder emptyHolder) {
        this.parentComponent = appComponent2;
        this.providerModule = activityRetainedComponent;
    }
}
