/*
 * Hilt uses this builder to create the view-model component. It keeps the two parent components
 * given at construction and requires a SavedStateHandle through savedStateHandle(). build() then
 * passes all three to ViewModelCImpl.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilder implements ViewModelComponentBuilder {
    public final AppComponent2 parentComponent;
    public SavedStateHandle viewModelStore;
    public final ActivityRetainedComponent providerModule;

    public ActivityComponentBuilder(AppComponent2 appComponent2, ActivityRetainedComponent activityRetainedComponent, EmptyHolder emptyHolder) {
        this.parentComponent = appComponent2;
        this.providerModule = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected here. Returning this allows the chain
        // savedStateHandle(h).build().
        this.viewModelStore = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // If savedStateHandle() was never called, build() throws IllegalStateException instead of
        // creating a component with no handle.
        Preconditions.checkBuilderRequirement(viewModelStore, SavedStateHandle.class);
        return new ViewModelCImpl(parentComponent, providerModule, viewModelStore, null);
    }
}
