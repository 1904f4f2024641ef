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
 * Base for SelectPhotoToBoostDialog. The cast in inject() fails for any other subclass.
 */
public abstract class Hilt_SelectPhotoToBoostDialog extends BottomSheetDialogFragment implements b {
   private ContextWrapper componentContext;
   private volatile e componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // An unset context passes. A stored one must come from this same activity, or the flag is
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
      // The null check makes context wrapping and injection happen once, although both onAttach
      // overloads call this.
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

   /**
    * Returns null before the first attach.
    */
   public Context getContext() {
      return this.componentContext;
   }

   public t0.b getDefaultViewModelProviderFactory() {
      t0.b factory = a.l(this);
      // The superclass factory is the fallback for a null from a.l.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((SelectPhotoToBoostDialog_GeneratedInjector)this.generatedComponent()).injectSelectPhotoToBoostDialog((SelectPhotoToBoostDialog)this);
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
      // Only the first caller to take the lock creates the manager. The volatile field makes later
      // unlocked reads see it.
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
