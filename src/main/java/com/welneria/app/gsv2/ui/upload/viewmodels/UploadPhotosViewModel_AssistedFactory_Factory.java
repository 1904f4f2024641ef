package com.welneria.app.gsv2.ui.upload.viewmodels;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import javax.inject.Provider;

/**
 * Each get call returns a new assisted factory that wraps the same two providers. Neither provider
 * is called here.
 */
public final class UploadPhotosViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<UploadPhotoDataModel> dataModelProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public UploadPhotosViewModel_AssistedFactory_Factory(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.dataModelProvider = dataModelProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  @Override
  public UploadPhotosViewModel_AssistedFactory get() {
    return newInstance(dataModelProvider, mixpanelAnalyticsProvider);
  }

  public static UploadPhotosViewModel_AssistedFactory_Factory create(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new UploadPhotosViewModel_AssistedFactory_Factory(dataModelProvider, mixpanelAnalyticsProvider);
  }

  /**
   * Builds the assisted factory from the providers without creating this class.
   */
  public static UploadPhotosViewModel_AssistedFactory newInstance(
      Provider<UploadPhotoDataModel> dataModelProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new UploadPhotosViewModel_AssistedFactory(dataModelProvider, mixpanelAnalyticsProvider);
  }
}
