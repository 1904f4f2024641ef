package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface AnonymousDiscoverChallengesViewModel_HiltModule {
  /**
   * Makes the discover factory available wherever a ViewModelAssistedFactory for any ViewModel is
   * requested. Dagger supplies the body.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AnonymousDiscoverChallengesViewModel_AssistedFactory factory);
}
