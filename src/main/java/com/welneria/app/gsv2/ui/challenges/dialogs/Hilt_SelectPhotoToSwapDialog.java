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
 * Base for SelectPhotoToSwapDialog. inject() casts this to that class, so other subclasses fail at
 * attach.
 */
public abstract class Hilt_SelectPhotoToSwapDialog extends BottomSheetDialogFragment implements b {
   private ContextWrapper componentContext;
   private volatile e componentManager;
   private final Object componentManagerLock = new Object();

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // The flag stays true on first attach. It turns false only if the stored context's e.b is
      // another activity.
      if (componentContext != null && e.b(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      a.e(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
   }

   private void initializeComponentContext() {
      // Guards a single wrap-and-inject per instance. Both onAttach overloads end here.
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
    * Null until the first attach.
    */
   public Context getContext() {
      return this.componentContext;
   }

   public t0.b getDefaultViewModelProviderFactory() {
      t0.b factory = a.l(this);
      // Uses the superclass factory when a.l returns null.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   public void inject() {
      ((SelectPhotoToSwapDialog_GeneratedInjector)this.generatedComponent()).injectSelectPhotoToSwapDialog((SelectPhotoToSwapDialog)this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views receive a context made from the superclass inflater and this fragment.
      return LayoutInflater.from(new f.a(inflater, this));
   }

   public final e fragmentComponentManager() {
      // The volatile field and the locked recheck together keep this to one manager, built at most
      // once.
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
