/*
 * Dagger module whose only role is to declare ViewModelSubcomponent as a child subcomponent.
 */
package app.di;

import dagger.Module;

@Module(subcomponents = {ViewModelSubcomponent.class})
public interface ViewModelModule {
}
