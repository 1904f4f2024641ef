/*
 * Supplies UploadPhotosViewModel_AssistedFactory instances to the dependency graph from three
 * stored providers. get delegates to the static newInstance, which calls the assisted factory's
 * constructor. The static create builds this factory itself. Values are resolved later, inside the
 * assisted factory's create.
 */
package com.welneria.app.gsv2.ui.upload.viewmodels;

import app.analytics2.MixpanelTracker;
import app.onboarding.repository2.OnBoardingRepository;
import javax.inject.Provider;

/**
 * Each get call returns a new assisted factory that wraps the same three providers. No provider
 * is called here.
 */
public final class UploadPhotosViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<UploadPhotoDataModel> dataModelProvider;

  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  public UploadPhotosViewModel_AssistedFactory_Factory(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    this.dataModelProvider = dataModelProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
  }

  @Override
  public UploadPhotosViewModel_AssistedFactory get() {
    // The argument order matches newInstance and the assisted factory constructor: data model,
    // tracker, then onboarding repository.
    return newInstance(dataModelProvider, mixpanelAnalyticsProvider, onBoardingRepositoryProvider);
  }

  public static UploadPhotosViewModel_AssistedFactory_Factory create(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new UploadPhotosViewModel_AssistedFactory_Factory(dataModelProvider, mixpanelAnalyticsProvider, onBoardingRepositoryProvider);
  }

  /**
   * Static, so a caller holding the three providers can build an assisted factory without an
   * instance of this class.
   */
  public static UploadPhotosViewModel_AssistedFactory newInstance(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider) {
    return new UploadPhotosViewModel_AssistedFactory(dataModelProvider, mixpanelAnalyticsProvider, onBoardingRepositoryProvider);
  }
}
