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
 * Base for FindChallengeDialog. inject() casts this to that class, so any other subclass fails on
 * its first attach.
 */
public abstract class Hilt_FindChallengeDialog extends j.o.c.k implements o.a.b.b {
   private ContextWrapper componentContext;
   private volatile e componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // A null context counts as a match. The flag is cleared only when a context already exists
      // and e.b of it is not this activity.
      if (componentContext != null && e.b(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      a.e(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   private void initializeComponentContext() {
      // Both onAttach overloads reach here. The null check wraps the context and injects only once
      // per instance.
      if (this.componentContext == null) {
         this.componentContext = new f.a(super.getContext(), this);
         this.inject();
      }

   }

   public Hilt_FindChallengeDialog() {
   }

   public Hilt_FindChallengeDialog(int contentLayoutId) {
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
    * Null until the first attach, because only initializeComponentContext assigns the field.
    */
   public Context getContext() {
      return this.componentContext;
   }

   public t0.b getDefaultViewModelProviderFactory() {
      t0.b factory = a.l(this);
      // A null from a.l falls back to the superclass factory.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((FindChallengeDialog_GeneratedInjector)this.generatedComponent()).injectFindChallengeDialog((FindChallengeDialog)this);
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
      // Double-checked locking. The volatile field lets the unlocked read see a finished manager,
      // and the lock means createComponentManager runs at most once.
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
