/*
 * Sets the userRepository field of a PhotosHeaderCustomView. injectMembers pulls a
 * RemoteDataSource2 from its provider on every call. It passes that value to the static
 * injectUserRepository, which writes the field directly and can also be used on its own.
 */
package com.welneria.app.gsv2.ui.upload.customviews;

import dagger.MembersInjector;

import app.data.source2.RemoteDataSource2;

import javax.inject.Provider;

public final class PhotosHeaderCustomView_MembersInjector implements MembersInjector<PhotosHeaderCustomView> {
  private final Provider<RemoteDataSource2> userRepositoryProvider;

  public PhotosHeaderCustomView_MembersInjector(Provider<RemoteDataSource2> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PhotosHeaderCustomView> create(
      Provider<RemoteDataSource2> userRepositoryProvider) {
    return new PhotosHeaderCustomView_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(PhotosHeaderCustomView instance) {
    // get() is called for each injection, so whether views share one RemoteDataSource2 depends on
    // how that provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(PhotosHeaderCustomView instance,
      RemoteDataSource2 userRepository) {
    instance.userRepository = userRepository;
  }
}
