/*
 * Groups two Dagger modules for VideosViewModelImpl: KeyModule supplies the class's fully
 * qualified name as a String, and BindsModule exposes the implementation as a ViewModel.
 */
package com.welneria.app.gsv2.ui.learn.videos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class VideosViewModelImpl_HiltModules {
  private VideosViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static String provide() {
      return "com.welneria.app.gsv2.ui.learn.videos.VideosViewModelImpl";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(VideosViewModelImpl vm);
  }
}
