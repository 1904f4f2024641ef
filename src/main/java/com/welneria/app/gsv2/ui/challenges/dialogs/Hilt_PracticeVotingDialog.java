/*
 * Provides Hilt injection for a plain DialogFragment. The first onAttach wraps the host context
 * through FragmentComponentManager, stores the wrapper and calls inject. inject reaches the
 * PracticeVotingDialog injector through the component held by fragmentComponentManager. getContext
 * returns that stored wrapper, and onGetLayoutInflater wraps inflaters in the same way. The
 * component manager is created lazily and shared by componentManager and generatedComponent.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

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

public abstract class Hilt_PracticeVotingDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
   /**
    * Stays null until attach, so getContext returns null before then. Nothing in this class resets
    * it.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // First attach has no context and passes. Afterwards, FragmentComponentManager.findActivity of the stored context must be this
      // same activity.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // A failed check throws IllegalStateException, so a fragment reattached to another activity
      // is never injected a second time.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Injection happens only while the field is null, so the calls from both onAttach overloads
    * inject once per instance.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.inject();
      }

   }

   public Hilt_PracticeVotingDialog() {
   }

   /**
    * Forwards the layout id to DialogFragment, which inflates it as the fragment's content view.
    */
   public Hilt_PracticeVotingDialog(int contentLayoutId) {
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
      // Falls back to the superclass factory when getFragmentFactory gives null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * Both casts must hold: the instance must be a PracticeVotingDialog and the component must
    * implement its injector, or a ClassCastException is thrown.
    */
   public void inject() {
      ((PracticeVotingDialog_GeneratedInjector)this.generatedComponent()).injectPracticeVotingDialog((PracticeVotingDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The volatile read skips the lock once a manager exists. The re-check under the lock keeps
    * creation to a single manager.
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
