/*
 * Single-method contract that a component implements to inject a RandomPhotoFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.randomPhoto;

public interface RandomPhotoFragment_GeneratedInjector {
  void injectRandomPhotoFragment(RandomPhotoFragment randomPhotoFragment);
}
