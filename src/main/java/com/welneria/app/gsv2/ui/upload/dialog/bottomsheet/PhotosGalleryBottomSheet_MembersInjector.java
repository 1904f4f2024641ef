/*
 * Fills the coroutinesDispatcherProvider field of a PhotosGalleryBottomSheet. injectMembers
 * resolves the provider on every call. It passes the result to the static
 * injectCoroutinesDispatcherProvider, which assigns the field directly.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet;

import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosGalleryBottomSheet_MembersInjector implements MembersInjector<PhotosGalleryBottomSheet> {
  /**
   * This field is a javax Provider that wraps a CoroutinesDispatcherProvider, not the dispatcher
   * provider itself. Its get() yields the object assigned to the sheet.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public PhotosGalleryBottomSheet_MembersInjector(
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<PhotosGalleryBottomSheet> create(
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new PhotosGalleryBottomSheet_MembersInjector(coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(PhotosGalleryBottomSheet instance) {
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  public static void injectCoroutinesDispatcherProvider(PhotosGalleryBottomSheet instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
