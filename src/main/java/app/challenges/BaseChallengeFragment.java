/*
 * Hilt-style base fragment that builds its component lazily, wraps the fragment's context and
 * layout inflater with the component's context, and injects the fragment on attach. The injected
 * flag and the cached componentContext limit injection and wrapping to one pass, however many
 * onAttach calls arrive.
 */
package app.challenges;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welneria.app.mvp.challenges.ChallengeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.injection.BaseFragment2;

public abstract class BaseChallengeFragment extends BaseFragment2 implements dagger.hilt.internal.GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * Creates the component manager at most once, under componentManagerLock, and returns its
     * component.
     */
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check, since the cached wrapper
        // belongs to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns null before attach unless disableGetContextFix is set; otherwise returns the wrapped
     * context, creating it on first use.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = false;
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context so views inflated by this fragment see the
        // component's context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The flag is set before injecting, so when both onAttach overloads run the fragment is
     * injected only once; the cast requires this to be a ChallengeFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ChallengeFragmentInjector) generatedComponent()).injectFragment((ChallengeFragment) this);
        }
    }
}
