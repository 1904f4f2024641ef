package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface DiscoverChallengesViewModel_HiltModule {
  /**
   * Makes the discover factory available under ViewModelAssistedFactory for any ViewModel. Dagger
   * supplies the body.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(
      DiscoverChallengesViewModel_AssistedFactory factory);
}
