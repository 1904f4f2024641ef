package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RankingsViewModel_HiltModule {
  /**
   * Puts RankingsViewModel_AssistedFactory into the ViewModelAssistedFactory map, keyed by the ViewModel class
   * name.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.RankingsViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(RankingsViewModel_AssistedFactory factory);
}
