package com.welneria.app.gsv2.ui.challenges.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for PracticeVotingDialog. inject() casts this to that class, so it must be the only
 * subclass.
 */
public abstract class Hilt_PracticeVotingDialog extends j.o.c.k implements o.a.b.b {
   private ContextWrapper componentContext;
   private volatile e componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // First attach has no context and passes. Afterwards, e.b of the stored context must be this
      // same activity.
      if (componentContext != null && e.b(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      a.e(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   private void initializeComponentContext() {
      // Runs on every attach, but wraps and injects only while the field is still null.
      // Re-attaching reuses the first wrapper.
      if (this.componentContext == null) {
         this.componentContext = new f.a(super.getContext(), this);
         this.inject();
      }

   }

   public Hilt_PracticeVotingDialog() {
   }

   public Hilt_PracticeVotingDialog(int contentLayoutId) {
      super(contentLayoutId);
   }

   public o.a.b.b componentManager() {
      return this.fragmentComponentManager();
   }

   public e createComponentManager() {
      return new e(this);
   }

   public final Object generatedComponent() {
      return this.fragmentComponentManager().generatedComponent();
   }

   /**
    * Null until initializeComponentContext runs from onAttach.
    */
   public Context getContext() {
      return this.componentContext;
   }

   public t0.b getDefaultViewModelProviderFactory() {
      t0.b factory = a.l(this);
      // Falls back to the superclass factory when a.l gives null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((PracticeVotingDialog_GeneratedInjector)this.generatedComponent()).injectPracticeVotingDialog((PracticeVotingDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(new f.a(inflater, this));
   }

   public final e fragmentComponentManager() {
      // Double-checked locking on a volatile field. createComponentManager is called at most once
      // per instance.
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
