/*
 * Including this module lets that component create FragmentsSubcomponent children.
 */
package app.di;

import dagger.Module;

@Module(subcomponents = FragmentsSubcomponent.class)
public interface MainSubcomponentModule {
}
