package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface RankingsViewModel_HiltModule {
  /**
   * Lets the injector supply RankingsViewModel_AssistedFactory wherever ViewModelAssistedFactory<? extends ViewModel> is
   * requested.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(RankingsViewModel_AssistedFactory factory);
}
