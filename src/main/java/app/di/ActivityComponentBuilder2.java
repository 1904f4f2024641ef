package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder2 implements g.a.a.e.a.a {
    public final AppComponent2 parentComponent;
    public final ActivityRetainedComponent activityModule;
    public Activity activity;

    /**
     * The holder argument is ignored, and activity stays null until it is assigned elsewhere.
     */
    public ActivityComponentBuilder2(final AppComponent2 aParentComponent, final ActivityRetainedComponent aActivityModule, final EmptyHolder aHolder) {
        this.parentComponent = aParentComponent;
        this.activityModule = aActivityModule;
    }
}
