/*
 * Registers CategoriesViewModelImpl_AssistedFactory in Hilt's map of ViewModelAssistedFactory
 * values, keyed by the ViewModel class's fully qualified name, so a lookup by that string finds
 * this factory.
 */
package com.welneria.app.gsv2.ui.achievements.categories;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface CategoriesViewModelImpl_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.achievements.categories.CategoriesViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(CategoriesViewModelImpl_AssistedFactory factory);
}
