package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface ChallengesViewModel_HiltModule {
  /**
   * Puts the challenges factory into the ViewModelAssistedFactory map, keyed by the ViewModel class name.
   * Dagger supplies the body.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.ChallengesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ChallengesViewModel_AssistedFactory factory);
}
