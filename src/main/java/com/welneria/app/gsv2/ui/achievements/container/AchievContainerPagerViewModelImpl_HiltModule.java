package com.welneria.app.gsv2.ui.achievements.container;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface AchievContainerPagerViewModelImpl_HiltModule {
  /**
   * Exposes this factory under the b<? extends r0> binding.
   */
  @Binds
  b<? extends r0> bind(AchievContainerPagerViewModelImpl_AssistedFactory factory);
}
