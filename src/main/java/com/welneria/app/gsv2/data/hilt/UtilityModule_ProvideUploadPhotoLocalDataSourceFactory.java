/*
 * Builds the UploadPhotoLocalDataSource by passing a DevicePhotoManager, taken from
 * devicePhotoManagerProvider, to UtilityModule.provideUploadPhotoLocalDataSource. It is one link
 * in the upload chain: DevicePhotoManager feeds this local source, which in turn is one of the two
 * inputs to the UploadPhotosRepository factory. Nothing is cached, so each get() asks both the
 * provider and the module again.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotoLocalDataSource;
import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideUploadPhotoLocalDataSourceFactory implements Provider<UploadPhotoLocalDataSource> {
  private final UtilityModule module;

  /**
   * Read once per get(). Whether the manager is shared is decided by this provider's scoping.
   */
  private final Provider<DevicePhotoManager> devicePhotoManagerProvider;

  public UtilityModule_ProvideUploadPhotoLocalDataSourceFactory(UtilityModule module,
      Provider<DevicePhotoManager> devicePhotoManagerProvider) {
    this.module = module;
    this.devicePhotoManagerProvider = devicePhotoManagerProvider;
  }

  @Override
  public UploadPhotoLocalDataSource get() {
    return provideUploadPhotoLocalDataSource(module, devicePhotoManagerProvider.get());
  }

  public static UtilityModule_ProvideUploadPhotoLocalDataSourceFactory create(UtilityModule module,
      Provider<DevicePhotoManager> devicePhotoManagerProvider) {
    return new UtilityModule_ProvideUploadPhotoLocalDataSourceFactory(module, devicePhotoManagerProvider);
  }

  public static UploadPhotoLocalDataSource provideUploadPhotoLocalDataSource(UtilityModule instance,
      DevicePhotoManager devicePhotoManager) {
    UploadPhotoLocalDataSource source = instance.provideUploadPhotoLocalDataSource(devicePhotoManager);
    // A null local source throws here before it can reach the repository factory.
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
