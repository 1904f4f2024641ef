/*
 * Supplies LeaguesContentCardViewModelImpl to the Hilt ViewModel map. The factory has no
 * dependencies, so create only builds a no-argument instance.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;

public final class LeaguesContentCardViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<LeaguesContentCardViewModelImpl> {
  @Inject
  public LeaguesContentCardViewModelImpl_AssistedFactory() {
  }

  @Override
  public LeaguesContentCardViewModelImpl create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, and every call yields a new instance.
    return new LeaguesContentCardViewModelImpl();
  }
}
