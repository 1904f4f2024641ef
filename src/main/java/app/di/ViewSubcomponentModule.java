/*
 * Including this lets the including component create ViewSubcomponent children.
 */
package app.di;

import dagger.Module;

@Module(subcomponents = ViewSubcomponent.class)
public interface ViewSubcomponentModule {
}
