/*
 * Registers LeaguesContentCardViewModelImpl_AssistedFactory in the string-keyed multibound map of
 * ViewModel assisted factories.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LeaguesContentCardViewModelImpl_HiltModule {

  /**
   * The key is the ViewModel's fully qualified class name, so it has to be edited whenever that
   * class is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(LeaguesContentCardViewModelImpl_AssistedFactory factory);
}
