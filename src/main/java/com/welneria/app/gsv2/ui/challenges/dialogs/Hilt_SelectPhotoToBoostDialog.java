/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. The first attach wraps the host
 * context, keeps the wrapper in componentContext and then runs inject. inject casts the component
 * from fragmentComponentManager to the SelectPhotoToBoostDialog injector and fills the subclass.
 * getContext returns the kept wrapper, and onGetLayoutInflater wraps each inflater the same way.
 * The one lazily created manager backs both componentManager and generatedComponent.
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

public abstract class Hilt_SelectPhotoToBoostDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Null before attach, which makes getContext return null until the fragment is attached. It is
    * assigned once and not reset here.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Rejects, with IllegalStateException from checkState, a repeat attach whose activity differs
    * from the one behind the stored context.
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
    * The null guard makes the first onAttach inject and turns every later call into a no-op.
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
      // The superclass factory is the fallback for a null from getFragmentFactory.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * The casts fail with ClassCastException unless this is a SelectPhotoToBoostDialog and the
    * component implements its injector.
    */
   public void inject() {
      ((SelectPhotoToBoostDialog_GeneratedInjector)this.generatedComponent()).injectSelectPhotoToBoostDialog((SelectPhotoToBoostDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Inflated views receive the component-aware context rather than the bare host context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The unlocked read on the volatile field avoids locking once set. The second check under the
    * lock stops a duplicate manager when two threads race.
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
