/*
 * Builds SubmitPhotosManager objects from an UploadPhotosRepository provider and a
 * CoroutinesDispatcherProvider provider. create() only stores the two providers. get() resolves
 * both and passes them to newInstance in constructor order, so every get() yields a new manager.
 */
package com.welneria.app.gsv2.ui.upload.helpers;

import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository;

import javax.inject.Provider;

public final class SubmitPhotosManager_Factory implements Provider {
  private final Provider<UploadPhotosRepository> uploadPhotosRepositoryProvider;

  /**
   * This field is a javax Provider of the dispatcher provider, not a dispatcher provider itself.
   * Its get() supplies the object the manager receives.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public SubmitPhotosManager_Factory(
      Provider<UploadPhotosRepository> uploadPhotosRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.uploadPhotosRepositoryProvider = uploadPhotosRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public SubmitPhotosManager get() {
    // The repository provider is resolved first. If either provider throws, no manager is built.
    return newInstance(uploadPhotosRepositoryProvider.get(), coroutinesDispatcherProvider.get());
  }

  public static SubmitPhotosManager_Factory create(
      Provider<UploadPhotosRepository> uploadPhotosRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new SubmitPhotosManager_Factory(uploadPhotosRepositoryProvider, coroutinesDispatcherProvider);
  }

  public static SubmitPhotosManager newInstance(UploadPhotosRepository uploadPhotosRepository,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new SubmitPhotosManager(uploadPhotosRepository, coroutinesDispatcherProvider);
  }
}
