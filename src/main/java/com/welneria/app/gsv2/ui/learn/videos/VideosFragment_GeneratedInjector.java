/*
 * Declares the hook that Hilt_VideosFragment.inject() calls to inject a VideosFragment.
 */
package com.welneria.app.gsv2.ui.learn.videos;

public interface VideosFragment_GeneratedInjector {
  void injectVideosFragment(VideosFragment unused);
}
