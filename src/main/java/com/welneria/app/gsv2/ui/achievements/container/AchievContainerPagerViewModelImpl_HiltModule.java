package com.welneria.app.gsv2.ui.achievements.container;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface AchievContainerPagerViewModelImpl_HiltModule {
  /**
   * Exposes this factory under the ViewModelAssistedFactory<? extends ViewModel> binding.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(AchievContainerPagerViewModelImpl_AssistedFactory factory);
}
