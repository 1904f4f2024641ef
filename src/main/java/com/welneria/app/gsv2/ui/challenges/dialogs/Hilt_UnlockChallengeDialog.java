/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. When first attached, it wraps the
 * host context, stores the wrapper and calls inject. inject casts the component held by
 * fragmentComponentManager to the UnlockChallengeDialog injector. The stored wrapper is what
 * getContext returns and what onGetLayoutInflater applies to inflaters. The lazily built component
 * manager is shared between componentManager and generatedComponent.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UnlockChallengeDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Null before the first attach, so getContext gives null until then. It is assigned once and
    * not cleared here.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // The first attach passes. A later attach must be to the activity that FragmentComponentManager.findActivity reports for the
      // stored context.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // checkState throws IllegalStateException on a false flag, which stops reattachment to
      // another activity before injection.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * The null guard means only the first onAttach call wraps and injects; every later call, from
    * either overload, returns at once.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.inject();
      }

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
      // The superclass factory serves when getFragmentFactory returns null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * The casts throw ClassCastException unless this is an UnlockChallengeDialog and the component
    * implements its injector.
    */
   public void inject() {
      ((UnlockChallengeDialog_GeneratedInjector)this.generatedComponent()).injectUnlockChallengeDialog((UnlockChallengeDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Views inflated through the returned inflater see the component context rather than the host
    * context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Double-checked locking over the volatile field: a quick unlocked read, then a locked re-check
    * so two threads never both create a manager.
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
