package com.welneria.app.gsv2.ui.newStore;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface NewStoreViewModelImpl_HiltModule {
  /**
   * Binds the store assisted factory to the wildcard type ViewModelAssistedFactory<? extends ViewModel>.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(NewStoreViewModelImpl_AssistedFactory factory);
}
