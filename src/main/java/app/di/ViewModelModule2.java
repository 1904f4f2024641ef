/*
 * Dagger module that only installs ViewModelSubcomponent2 as a subcomponent.
 */
package app.di;

import dagger.Module;

@Module(
    subcomponents = ViewModelSubcomponent2.class
)
public interface ViewModelModule2 {
}
