package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import c.r.ViewModelProvider;

import com.welneria.app.mvp.challenges.ChallengeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.injection.BaseFragment2;

public abstract class BaseChallengeFragment extends BaseFragment2 implements g.a.b.b_2 {

    public ContextWrapper componentContext;
    public volatile g.a.a.e.c.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g.a.a.e.c.f_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        f.s.a.e(contextWrapper == null || g.a.a.e.c.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f.s.a.l(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = f.s.a.m(super.getContext());
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChallengeFragmentInjector) generatedComponent()).injectFragment((ChallengeFragment) this);
        }
    }
}
