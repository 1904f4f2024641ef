package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface DiscoverChallengesViewModel_HiltModule {
  /**
   * Adds the discover factory to the ViewModelAssistedFactory map under this view model's name. Dagger
   * supplies the body.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.DiscoverChallengesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      DiscoverChallengesViewModel_AssistedFactory factory);
}
