/*
 * Base fragment that adds Hilt injection to BaseFragment2. On attach it wraps the host context in
 * a fragment context wrapper and injects the fragment once through the generated component, whose
 * manager is created lazily by getOrCreateComponentManager. getContext and onGetLayoutInflater
 * hand out the wrapped context, and getDefaultViewModelProviderFactory routes view models through
 * Hilt's fragment factory.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends BaseFragment2 implements GeneratedComponentManager {

    /**
     * Created on the first attach and kept for the life of the instance; later attaches reuse it.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * volatile lets the double-checked locking in getOrCreateComponentManager publish a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, so attaching through both onAttach overloads still injects only once.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Creates the fragment context; if it was created before, this is a no-op.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The check above throws IllegalStateException when an earlier attach used a context from
        // a different activity, so a fragment kept across hosts cannot be attached to a new one.
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // The cast assumes the generated component implements Injector. The fragment is passed as
        // BaseTopFragment2, so a subclass that is not one fails with ClassCastException.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((BaseTopFragment2) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context means views inflated by this fragment see
        // the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Gives null when there is no host context and disableGetContextFix is false; otherwise it
        // creates the wrapper if needed and returns it instead of the host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Reads the raw host context through super, which avoids recursing into the overridden
            // getContext.
            componentContext =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = false;
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // Double-checked locking: the unlocked read keeps the common path lock-free, and the
        // second check under the lock stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    public FragmentComponentManager createComponentManager() {
        // getOrCreateComponentManager calls this at most once per fragment; a subclass can
        // override it to supply another manager.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory in Hilt's fragment factory, so view models are created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }
}
