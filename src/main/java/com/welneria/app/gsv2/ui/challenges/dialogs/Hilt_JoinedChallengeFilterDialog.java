/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. On the first attach,
 * initializeComponentContext wraps the host context, stores the wrapper and then calls inject.
 * inject casts the component from fragmentComponentManager to the JoinedChallengeFilterDialog
 * injector and fills the subclass's fields. getContext and onGetLayoutInflater both hand out that
 * wrapped context. The lazily built component manager is shared by componentManager and
 * generatedComponent.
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

public abstract class Hilt_JoinedChallengeFilterDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Null before the first attach, so getContext returns null until then. It is set once and never
    * cleared here.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * A second attach to another activity fails checkState with IllegalStateException before
    * anything is injected again.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Whichever onAttach overload runs first does the injection. Later calls find the field set and
    * skip, so inject runs at most once per instance.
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
      // When getFragmentFactory returns null, the superclass factory is used.
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * Throws ClassCastException if the concrete class is not JoinedChallengeFilterDialog or the
    * component does not implement that injector interface.
    */
   public void inject() {
      ((JoinedChallengeFilterDialog_GeneratedInjector)this.generatedComponent()).injectJoinedChallengeFilterDialog((JoinedChallengeFilterDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Views inflated through this inflater get the component context instead of the plain host
    * context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Double-checked locking on a volatile field. The second null check inside the lock stops two
    * threads from each creating a manager.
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
