/*
 * Dagger module that only installs EmptySubcomponent as a subcomponent.
 */
package app.di;

import dagger.Module;

@Module(
    subcomponents = EmptySubcomponent.class
)
public interface EmptySubcomponentModule {
}
