package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface JoinedChallengesViewModel_HiltModule {
  /**
   * Lets the injector supply JoinedChallengesViewModel_AssistedFactory wherever b<? extends r0> is
   * requested.
   */
  @Binds
  b<? extends r0> bind(
      JoinedChallengesViewModel_AssistedFactory factory);
}
