/*
 * Puts AchievContainerPagerViewModelImpl_AssistedFactory into the Dagger map of
 * ViewModelAssistedFactory bindings. Its key equals the view model's fully qualified class name,
 * and @Binds makes the factory instance itself the map value, with no wrapper.
 */
package com.welneria.app.gsv2.ui.achievements.container;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AchievContainerPagerViewModelImpl_HiltModule {
  /**
   * Exposes this factory under the ViewModelAssistedFactory<? extends ViewModel> binding.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(AchievContainerPagerViewModelImpl_AssistedFactory factory);
}
