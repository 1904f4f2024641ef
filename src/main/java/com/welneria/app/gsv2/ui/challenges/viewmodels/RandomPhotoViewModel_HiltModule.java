package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RandomPhotoViewModel_HiltModule {
  /**
   * Puts RandomPhotoViewModel_AssistedFactory into the ViewModelAssistedFactory map, keyed by the ViewModel class
   * name.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.RandomPhotoViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(RandomPhotoViewModel_AssistedFactory factory);
}
