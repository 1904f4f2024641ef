package app.board.mapper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.social.MainFragment;

import c.r.b1;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import f.s.a;

import g.a.a.e.c.f_2;
import g.a.b.b_2;

/**
 * Hilt-style fragment base that builds its component lazily and injects once per instance.
 */
public abstract class BaseHiltFragment extends MainFragment implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean contextInitialized;
    /**
     * volatile together with the lock makes the double-checked creation below build exactly one
     * manager.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // g.a.b.b_2
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public b1.b_2 getDefaultViewModelProviderFactory() {
        return a.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, before a wrapper exists, or on re-attach to the same
        // activity; a different activity fails with this message.
        a.e(this.contextWrapper == null || f_2.b(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * The androidx Fragment calls the Activity overload from here too, so both paths run for one
     * attach; the guards below keep that to one wrapper and one injection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null only before attach; once a wrapper exists it is returned instead of the raw
        // context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Built only once; later calls keep the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = a.m(super.getContext());
        }
    }

    /**
     * Only valid for NotificationsFragment instances, because of the cast below.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NotificationsFragmentInjector) generatedComponent()).injectInto((NotificationsFragment) this);
        }
    }
}
