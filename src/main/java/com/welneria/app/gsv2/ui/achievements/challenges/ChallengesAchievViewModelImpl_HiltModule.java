package com.welneria.app.gsv2.ui.achievements.challenges;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface ChallengesAchievViewModelImpl_HiltModule {
  /**
   * Makes this assisted factory available wherever b<? extends r0> is requested.
   */
  @Binds
  b<? extends r0> bind(ChallengesAchievViewModelImpl_AssistedFactory factory);
}
