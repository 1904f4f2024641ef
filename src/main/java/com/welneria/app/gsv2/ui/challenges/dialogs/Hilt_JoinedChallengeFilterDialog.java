package com.welneria.app.gsv2.ui.challenges.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for JoinedChallengeFilterDialog. The cast in inject() makes attach fail for any other
 * subclass.
 */
public abstract class Hilt_JoinedChallengeFilterDialog extends BottomSheetDialogFragment implements b {
   private ContextWrapper componentContext;
   private volatile e componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // No earlier context means a match. Only a context from a different activity sets the flag
      // false.
      if (componentContext != null && e.b(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      a.e(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   private void initializeComponentContext() {
      // Reached from both onAttach overloads. The field is set before inject(), so a second pass
      // skips injection.
      if (this.componentContext == null) {
         this.componentContext = new f.a(super.getContext(), this);
         this.inject();
      }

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

   public Context getContext() {
      // Null before the first attach.
      return this.componentContext;
   }

   public t0.b getDefaultViewModelProviderFactory() {
      // When a.l returns null, the superclass factory is used.
      t0.b factory = a.l(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((JoinedChallengeFilterDialog_GeneratedInjector)this.generatedComponent()).injectJoinedChallengeFilterDialog((JoinedChallengeFilterDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this get a context built from the superclass inflater and this
      // fragment.
      return LayoutInflater.from(new f.a(inflater, this));
   }

   public final e fragmentComponentManager() {
      // The volatile read with a locked recheck creates one manager per instance, even under
      // concurrent first calls.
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
