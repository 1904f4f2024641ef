/*
 * Supplies the DevicePhotoManager from UtilityModule.provideDevicePhotoManager, with no inputs and
 * no caching. The upload-photo local data source factory receives its DevicePhotoManager through a
 * provider of this type.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideDevicePhotoManagerFactory implements Provider<DevicePhotoManager> {
  private final UtilityModule module;

  public UtilityModule_ProvideDevicePhotoManagerFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public DevicePhotoManager get() {
    return provideDevicePhotoManager(module);
  }

  public static UtilityModule_ProvideDevicePhotoManagerFactory create(UtilityModule module) {
    return new UtilityModule_ProvideDevicePhotoManagerFactory(module);
  }

  public static DevicePhotoManager provideDevicePhotoManager(UtilityModule instance) {
    DevicePhotoManager manager = instance.provideDevicePhotoManager();
    // A null manager throws NullPointerException here.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
