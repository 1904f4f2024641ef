package com.welneria.app.gsv2.ui.newStore;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface NewStoreViewModelImpl_HiltModule {
  /**
   * Binds the store assisted factory to the wildcard type b<? extends r0>.
   */
  @Binds
  b<? extends r0> bind(NewStoreViewModelImpl_AssistedFactory factory);
}
