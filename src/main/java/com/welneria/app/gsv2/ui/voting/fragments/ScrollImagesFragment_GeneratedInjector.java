package com.welneria.app.gsv2.ui.voting.fragments;

/**
 * The Hilt base of ScrollImagesFragment casts its component to this type and passes itself.
 */
public interface ScrollImagesFragment_GeneratedInjector {
  void injectScrollImagesFragment(ScrollImagesFragment scrollImagesFragment);
}
