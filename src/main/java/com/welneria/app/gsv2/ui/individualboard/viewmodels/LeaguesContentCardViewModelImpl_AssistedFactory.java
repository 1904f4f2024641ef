package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import j.p.a.b;
import j.s.o0;

import javax.inject.Inject;

/**
 * Has no dependencies. create ignores the handle and always returns a new instance.
 */
public final class LeaguesContentCardViewModelImpl_AssistedFactory implements b<LeaguesContentCardViewModelImpl> {
  @Inject
  public LeaguesContentCardViewModelImpl_AssistedFactory() {
  }

  @Override
  public LeaguesContentCardViewModelImpl create(o0 handle) {
    return new LeaguesContentCardViewModelImpl();
  }
}
