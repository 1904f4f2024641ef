/*
 * Builds UploadPhotoLocalDataSource objects for the dependency graph. get() asks the
 * DevicePhotoManager provider for an instance and passes it to newInstance, so each call
 * constructs a new data source. create() wraps a provider without resolving it.
 */
package com.welneria.app.gsv2.ui.upload.datasources;

import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager;

import javax.inject.Provider;

public final class UploadPhotoLocalDataSource_Factory implements Provider {
  private final Provider<DevicePhotoManager> devicePhotoManagerProvider;

  public UploadPhotoLocalDataSource_Factory(Provider<DevicePhotoManager> devicePhotoManagerProvider) {
    this.devicePhotoManagerProvider = devicePhotoManagerProvider;
  }

  @Override
  public UploadPhotoLocalDataSource get() {
    return newInstance(devicePhotoManagerProvider.get());
  }

  public static UploadPhotoLocalDataSource_Factory create(
      Provider<DevicePhotoManager> devicePhotoManagerProvider) {
    return new UploadPhotoLocalDataSource_Factory(devicePhotoManagerProvider);
  }

  public static UploadPhotoLocalDataSource newInstance(DevicePhotoManager devicePhotoManager) {
    return new UploadPhotoLocalDataSource(devicePhotoManager);
  }
}
