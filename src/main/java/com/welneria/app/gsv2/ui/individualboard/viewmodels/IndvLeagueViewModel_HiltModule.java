/*
 * Binds IndvLeagueViewModel_AssistedFactory into the string-keyed map of ViewModel assisted
 * factories.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface IndvLeagueViewModel_HiltModule {

  /**
   * The key is IndvLeagueViewModel's fully qualified class name, so it must change along with that
   * class.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.individualboard.viewmodels.IndvLeagueViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(IndvLeagueViewModel_AssistedFactory factory);
}
