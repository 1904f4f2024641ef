/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. The first attach creates a context
 * wrapper from the host context, stores it and then injects. Injection casts the component from
 * fragmentComponentManager to the SwapDialog injector. getContext and onGetLayoutInflater both
 * expose that stored wrapper. The component manager is built lazily and reused by componentManager
 * and generatedComponent.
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

public abstract class Hilt_SwapDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Null until the fragment is attached, so getContext returns null earlier. It is set once and
    * kept.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // A missing context counts as the same one. Only a context whose FragmentComponentManager.findActivity differs from this
      // activity clears the flag.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // When the flag is false, checkState throws IllegalStateException, so a fragment moved to
      // another activity is not re-injected.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Injects only while no context is stored. Whichever onAttach overload calls first does the
    * work, and later calls do nothing.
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
      // Falls back to the superclass factory when getFragmentFactory is null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * A ClassCastException follows unless this instance is a SwapDialog and the component
    * implements the SwapDialog injector.
    */
   public void inject() {
      ((SwapDialog_GeneratedInjector)this.generatedComponent()).injectSwapDialog((SwapDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Inflated views get the component context instead of the host context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The volatile read lets later calls skip the lock. The null check repeated under the lock
    * ensures racing threads create one manager.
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
