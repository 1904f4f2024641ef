/*
 * Hilt base class for WelcomeGiftDialog that gives the dialog fragment its own Dagger component
 * and injects it on first attach. A FragmentComponentManager is created lazily, once per instance.
 * onAttach wraps the host context with it and runs inject, and after that getContext and the
 * layout inflater hand out that wrapped context. Injection needs the attach step first, because
 * the component and the wrapped context do not exist before it.
 */
package com.welneria.app.gsv2.ui.onboarding;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WelcomeGiftDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
    public Hilt_WelcomeGiftDialog() {
    }

    public Hilt_WelcomeGiftDialog(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper componentContext;
    /**
     * Declared volatile so that a thread skipping the lock in fragmentComponentManager still sees
     * a fully assigned manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Prefers the injected factory and falls back to the fragment's own one.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    private void initializeComponentContext() {
        // Both onAttach overloads call this, so the null check limits wrapper creation and inject
        // to a single run per instance.
        if (componentContext == null) {
            // Uses super.getContext() because this class's getContext returns componentContext,
            // which is still null at this point.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Holds on the first attach (componentContext still null) or when FragmentComponentManager.findActivity of the stored
        // context yields this same activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a FragmentContextWrapper with this fragment, so inflated views get the wrapped context
        // rather than the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns null until the first onAttach has run initializeComponentContext.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    /**
     * The casts require the component to implement WelcomeGiftDialog_GeneratedInjector and this
     * object to be a WelcomeGiftDialog; otherwise a ClassCastException is thrown.
     */
    public void inject() {
        ((WelcomeGiftDialog_GeneratedInjector) generatedComponent())
                .injectWelcomeGiftDialog((WelcomeGiftDialog) this);
    }
}
