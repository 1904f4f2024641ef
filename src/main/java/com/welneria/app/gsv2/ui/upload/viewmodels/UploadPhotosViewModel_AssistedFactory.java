/*
 * Builds an UploadPhotosViewModel from three injected providers. The constructor only stores them.
 * Each create call takes one value from each provider and passes the data model, tracker and
 * onboarding repository, in that order, to the view model constructor.
 */
package com.welneria.app.gsv2.ui.upload.viewmodels;

import app.analytics2.MixpanelTracker;
import app.onboarding.repository2.OnBoardingRepository;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UploadPhotosViewModel_AssistedFactory implements ViewModelAssistedFactory<UploadPhotosViewModel> {
  private final Provider<UploadPhotoDataModel> dataModel;

  private final Provider<MixpanelTracker> mixpanelAnalytics;

  private final Provider<OnBoardingRepository> onBoardingRepository;

  @Inject
  public UploadPhotosViewModel_AssistedFactory(Provider<UploadPhotoDataModel> dataModel,
      Provider<MixpanelTracker> mixpanelAnalytics, Provider<OnBoardingRepository> onBoardingRepository) {
    this.dataModel = dataModel;
    this.mixpanelAnalytics = mixpanelAnalytics;
    this.onBoardingRepository = onBoardingRepository;
  }

  @Override
  public UploadPhotosViewModel create(SavedStateHandle savedStateHandle) {
    // Providers are read on every call, so two view models may get different or shared instances
    // depending on binding scope.
    return new UploadPhotosViewModel(dataModel.get(), mixpanelAnalytics.get(), onBoardingRepository.get());
  }
}
