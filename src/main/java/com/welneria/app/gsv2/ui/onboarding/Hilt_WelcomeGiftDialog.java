package com.welneria.app.gsv2.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for WelcomeGiftDialog. It supplies the component context and injects members on the first
 * attach.
 */
public abstract class Hilt_WelcomeGiftDialog extends j.o.c.k implements b {
    public Hilt_WelcomeGiftDialog() {
    }

    public Hilt_WelcomeGiftDialog(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper componentContext;
    /**
     * Volatile, so a manager built under the lock is visible to other threads. The double check
     * means at most one is ever created.
     */
    private volatile e componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public e createComponentManager() {
        return new e(this);
    }

    public final e fragmentComponentManager() {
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
    public t0.b getDefaultViewModelProviderFactory() {
        t0.b defaultFactory = a.l(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Injection runs only on the first attach. Later attaches keep the existing
            // componentContext and skip inject().
            componentContext = new f.a(super.getContext(), this);
            inject();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Holds on the first attach (componentContext still null) or when e.b of the stored
        // context yields this same activity.
        a.e(wrappedContext == null || e.b(wrappedContext) == activity,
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
        // Wraps the inflater in f.a with this fragment, so inflated views get the wrapped context
        // rather than the plain one.
        return LayoutInflater.from(new f.a(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first onAttach has run.
        return componentContext;
    }

    public b componentManager() {
        return fragmentComponentManager();
    }

    public void inject() {
        ((WelcomeGiftDialog_GeneratedInjector) generatedComponent())
                .injectWelcomeGiftDialog((WelcomeGiftDialog) this);
    }
}
