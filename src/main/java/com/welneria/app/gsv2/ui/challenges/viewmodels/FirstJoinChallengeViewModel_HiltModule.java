package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface FirstJoinChallengeViewModel_HiltModule {
  /**
   * Lets the injector supply FirstJoinChallengeViewModel_AssistedFactory wherever b<? extends r0>
   * is requested.
   */
  @Binds
  b<? extends r0> bind(
      FirstJoinChallengeViewModel_AssistedFactory factory);
}
