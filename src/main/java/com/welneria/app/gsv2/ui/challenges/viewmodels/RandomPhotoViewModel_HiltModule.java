package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface RandomPhotoViewModel_HiltModule {
  /**
   * Lets the injector supply RandomPhotoViewModel_AssistedFactory wherever b<? extends r0> is
   * requested.
   */
  @Binds
  b<? extends r0> bind(RandomPhotoViewModel_AssistedFactory factory);
}
