package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface IndvLeagueViewModel_HiltModule {

  /**
   * Exposes the assisted factory under the wildcard type instead of its concrete class.
   */
  @Binds
  b<? extends r0> bind(IndvLeagueViewModel_AssistedFactory factory);
}
