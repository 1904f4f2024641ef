/*
 * Provides Hilt injection for a bottom-sheet dialog fragment. The first attach wraps the host
 * context, saves the wrapper and calls inject. inject casts the component from
 * fragmentComponentManager to the VotingJoinedDialog injector. getContext returns the saved
 * wrapper, and onGetLayoutInflater wraps inflaters with the same kind of context. A single lazily
 * created manager serves both componentManager and generatedComponent.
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

public abstract class Hilt_VotingJoinedDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Null before attach, so getContext returns null until the fragment attaches. It is set once
    * and left in place.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // An empty context passes. A stored context must map through FragmentComponentManager.findActivity to this same activity.
      if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // The check throws IllegalStateException when the flag is false, so reattaching to a
      // different activity fails before injection.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   /**
    * Only the call that finds the field null wraps and injects. Both onAttach overloads call here,
    * yet injection happens once per instance.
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
      // Falls back to the superclass factory when getFragmentFactory yields null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   /**
    * A ClassCastException results unless this is a VotingJoinedDialog and the component implements
    * its injector.
    */
   public void inject() {
      ((VotingJoinedDialog_GeneratedInjector)this.generatedComponent()).injectVotingJoinedDialog((VotingJoinedDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   /**
    * Inflated views receive the component context in place of the plain host context.
    */
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * The volatile field lets readers skip the lock once it is set. The second null check under the
    * lock keeps creation to one manager.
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
