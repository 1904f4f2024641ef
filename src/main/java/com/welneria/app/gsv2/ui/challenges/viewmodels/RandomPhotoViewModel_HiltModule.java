package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface RandomPhotoViewModel_HiltModule {
  /**
   * Lets the injector supply RandomPhotoViewModel_AssistedFactory wherever ViewModelAssistedFactory<? extends ViewModel> is
   * requested.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(RandomPhotoViewModel_AssistedFactory factory);
}
