/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. On attach,
 * initializeComponentContext wraps the host context once, stores it and calls inject. inject goes
 * through the component from fragmentComponentManager to the SelectPhotoToSwapDialog injector. The
 * stored wrapper is returned by getContext and is also wrapped around inflaters in
 * onGetLayoutInflater. The lazily created component manager is the single source for
 * componentManager and generatedComponent.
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

public abstract class Hilt_SelectPhotoToSwapDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Remains null until the first attach, so getContext returns null before then. It is never
    * cleared in this class.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // The flag stays true on first attach. It turns false only if the stored context's FragmentComponentManager.findActivity is
      // another activity.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // A false flag makes checkState throw IllegalStateException, so reattaching to a different
      // activity stops before injection.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Only the first call, from either onAttach overload, wraps and injects. Afterwards the
    * non-null field skips both steps, so injection runs once per instance.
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
      // Uses the superclass factory when getFragmentFactory returns null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * Requires the runtime class to be SelectPhotoToSwapDialog and the component to implement its
    * injector, otherwise a ClassCastException is thrown.
    */
   public void inject() {
      ((SelectPhotoToSwapDialog_GeneratedInjector)this.generatedComponent()).injectSelectPhotoToSwapDialog((SelectPhotoToSwapDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Wrapping gives views inflated for this fragment the component context in place of the host
    * context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Double-checked locking: the volatile field lets readers skip the lock after creation, and the
    * locked re-check prevents two managers.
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
