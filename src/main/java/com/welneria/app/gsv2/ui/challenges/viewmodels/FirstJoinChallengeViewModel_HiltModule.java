/*
 * Registers FirstJoinChallengeViewModel_AssistedFactory in Dagger's multibound map of
 * ViewModelAssistedFactory under the ViewModel's fully qualified class name, so only a lookup by
 * that exact string reaches this factory.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FirstJoinChallengeViewModel_HiltModule {
  /**
   * Puts FirstJoinChallengeViewModel_AssistedFactory into the ViewModelAssistedFactory map, keyed by the ViewModel class
   * name.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.viewmodels.FirstJoinChallengeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      FirstJoinChallengeViewModel_AssistedFactory factory);
}
