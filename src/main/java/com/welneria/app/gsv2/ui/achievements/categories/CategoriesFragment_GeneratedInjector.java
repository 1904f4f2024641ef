package com.welneria.app.gsv2.ui.achievements.categories;

/**
 * Hilt_CategoriesFragment.inject casts its component to this type and passes itself.
 */
public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
