/*
 * Binds UploadPhotosViewModel_AssistedFactory to the ViewModelAssistedFactory type as a single
 * binding with no map key.
 */
package com.welneria.app.gsv2.ui.upload.viewmodels;

import dagger.Binds;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
public interface UploadPhotosViewModel_HiltModule {
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(UploadPhotosViewModel_AssistedFactory factory);
}
