/*
 * Factory for DevicePhotoManager, which takes no dependencies. create() returns one shared factory
 * held in InstanceHolder, which is initialised on first access. get() and newInstance() construct
 * a new DevicePhotoManager on every call.
 */
package com.welneria.app.gsv2.ui.upload.helpers;

import javax.inject.Provider;

public final class DevicePhotoManager_Factory implements Provider {
  @Override
  public DevicePhotoManager get() {
    return newInstance();
  }

  public static DevicePhotoManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DevicePhotoManager newInstance() {
    return new DevicePhotoManager();
  }

  public static final class InstanceHolder {
    private static final DevicePhotoManager_Factory INSTANCE = new DevicePhotoManager_Factory();

    private InstanceHolder() {}
  }
}
