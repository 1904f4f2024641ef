/*
 * Hilt base for ProfileFragment, which extends MainFragment. It lazily creates one
 * FragmentComponentManager, exposes a context wrapper tied to that component, and injects through
 * ProfileFragmentInjector at most once. Both onAttach overloads build the wrapper first and then
 * inject. Because inject casts this to ProfileFragment, only that class may extend this base. The
 * view model factory is routed through DefaultViewModelFactories.
 */
package app.profile.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.social.MainFragment;

import com.welneria.app.fragments.profile.ProfileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltProfileFragmentBase extends MainFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextCreated;
    public volatile FragmentComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * The int goes straight to MainFragment's constructor.
     */
    public HiltProfileFragmentBase(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        // Checking again inside the lock keeps two threads from each creating a component manager.
        // The volatile field makes the finished manager visible to every thread.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public Context getContext() {
        // This returns null while the fragment has no host context and contextCreated is unset.
        // Otherwise it returns the component wrapper.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is wrapped so that Hilt-provided view models can be
        // created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // The first call fixes the wrapper around the current super context. Later calls reuse
            // it unchanged.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = false;
        }
    }

    /**
     * Setting the flag before the injector call means a second attach never injects again, even if
     * the first injection threw.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProfileFragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater is bound to a component wrapper, so views it inflates resolve
        // dependencies through this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // When a wrapper already exists, its activity must match the new one. Otherwise checkState
        // throws IllegalStateException and nothing is re-injected.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
