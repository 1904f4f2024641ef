/*
 * Including this lets a component, here AppComponent, create ServiceSubcomponent children.
 */
package app.di;

import dagger.Module;

@Module(subcomponents = ServiceSubcomponent.class)
public interface ServiceSubcomponentModule {
}
