/*
 * Injection entry point HiltTopFragment casts its component to for TopPhotoFragment.
 */
package app.challenges.top.listeners;

import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

public interface TopPhotoInjector {
  void inject(TopPhotoFragment topPhotoFragment);
}
