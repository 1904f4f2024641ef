package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface AnonymousJoinedChallengesViewModel_HiltModule {
  /**
   * Makes the joined factory available in the ViewModelAssistedFactory map under this ViewModel's name.
   * Dagger supplies the body.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.AnonymousJoinedChallengesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AnonymousJoinedChallengesViewModel_AssistedFactory factory);
}
