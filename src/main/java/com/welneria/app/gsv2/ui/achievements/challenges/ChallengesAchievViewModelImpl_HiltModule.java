/*
 * Adds ChallengesAchievViewModelImpl_AssistedFactory to a Dagger map of ViewModelAssistedFactory
 * entries. The key is the view model's fully qualified class name, so a lookup by that exact
 * string yields this factory, and @Binds makes the factory itself the map value.
 */
package com.welneria.app.gsv2.ui.achievements.challenges;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ChallengesAchievViewModelImpl_HiltModule {
  /**
   * Makes this assisted factory available wherever ViewModelAssistedFactory<? extends ViewModel> is requested.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(ChallengesAchievViewModelImpl_AssistedFactory factory);
}
