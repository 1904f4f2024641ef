/*
 * Provides Hilt injection for a plain DialogFragment. The first onAttach wraps the host context
 * through FragmentComponentManager, stores the wrapper and calls inject. inject casts the
 * component from fragmentComponentManager to the FindChallengeDialog injector. getContext returns
 * the stored wrapper, and onGetLayoutInflater wraps inflaters in the same way. The lazily built
 * component manager is shared by componentManager and generatedComponent.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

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

public abstract class Hilt_FindChallengeDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
   /**
    * Null until attach, so getContext returns null before then. It is never reset in this class.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // A null context counts as a match. The flag is cleared only when a context already exists
      // and FragmentComponentManager.findActivity of it is not this activity.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // A false flag makes checkState throw IllegalStateException, so a fragment reattached to
      // another activity is not injected again.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Injection runs only while the field is null, so the first onAttach overload to arrive injects
    * and later calls skip it.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.inject();
      }

   }

   public Hilt_FindChallengeDialog() {
   }

   /**
    * Passes the layout id on to DialogFragment, which inflates it as the fragment's content view.
    */
   public Hilt_FindChallengeDialog(int contentLayoutId) {
      super(contentLayoutId);
   }

   public GeneratedComponentManager componentManager() {
      return this.fragmentComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.fragmentComponentManager().generatedComponent();
   }

   public Context getContext() {
      return this.componentContext;
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      // A null from getFragmentFactory falls back to the superclass factory.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * Both casts must succeed: the instance must be a FindChallengeDialog and the component must
    * implement its injector, or a ClassCastException is thrown.
    */
   public void inject() {
      ((FindChallengeDialog_GeneratedInjector)this.generatedComponent()).injectFindChallengeDialog((FindChallengeDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Views inflated through this inflater get the component context rather than the host context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Double-checked locking on a volatile field: later calls skip the lock, and the locked
    * re-check keeps racing threads to one manager.
    */
   public final FragmentComponentManager fragmentComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
