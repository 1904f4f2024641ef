package com.welneria.app.gsv2.ui.onboarding.splash;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface SplashViewModelImpl_HiltModule {
  /**
   * Puts the splash assisted factory into the ViewModelAssistedFactory map, keyed by the ViewModel class name.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.onboarding.splash.SplashViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(SplashViewModelImpl_AssistedFactory factory);
}
