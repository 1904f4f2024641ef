package com.welneria.app.gsv2.ui.upload.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UploadPhotosViewModel_AssistedFactory implements ViewModelAssistedFactory<UploadPhotosViewModel> {
  private final Provider<UploadPhotoDataModel> dataModel;

  private final Provider<MixpanelAnalytics> mixpanelAnalytics;

  @Inject
  public UploadPhotosViewModel_AssistedFactory(Provider<UploadPhotoDataModel> dataModel,
      Provider<MixpanelAnalytics> mixpanelAnalytics) {
    this.dataModel = dataModel;
    this.mixpanelAnalytics = mixpanelAnalytics;
  }

  @Override
  public UploadPhotosViewModel create(SavedStateHandle savedStateHandle) {
    return new UploadPhotosViewModel(dataModel.get(), mixpanelAnalytics.get());
  }
}
