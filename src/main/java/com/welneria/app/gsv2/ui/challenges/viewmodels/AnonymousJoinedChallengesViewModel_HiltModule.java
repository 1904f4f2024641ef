package com.welneria.app.gsv2.ui.challenges.viewmodels;

import dagger.Binds;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface AnonymousJoinedChallengesViewModel_HiltModule {
  /**
   * Makes the joined factory available under the ViewModelAssistedFactory type for any ViewModel.
   * Dagger supplies the body.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AnonymousJoinedChallengesViewModel_AssistedFactory factory);
}
