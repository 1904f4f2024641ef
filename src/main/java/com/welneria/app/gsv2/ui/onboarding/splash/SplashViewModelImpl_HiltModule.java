package com.welneria.app.gsv2.ui.onboarding.splash;

import dagger.Binds;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface SplashViewModelImpl_HiltModule {
  /**
   * Binds the splash assisted factory to the generic ViewModelAssistedFactory type.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(SplashViewModelImpl_AssistedFactory factory);
}
