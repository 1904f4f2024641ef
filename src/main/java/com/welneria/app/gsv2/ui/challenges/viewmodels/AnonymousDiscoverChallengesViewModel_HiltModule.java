package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface AnonymousDiscoverChallengesViewModel_HiltModule {
  /**
   * Adds the discover factory to the ViewModelAssistedFactory map, keyed by the ViewModel class
   * name. Dagger supplies the body.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.AnonymousDiscoverChallengesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AnonymousDiscoverChallengesViewModel_AssistedFactory factory);
}
