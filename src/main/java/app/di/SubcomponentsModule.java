/*
 * Dagger module whose only role is to declare AppSubcomponent as a child subcomponent.
 */
package app.di;

import dagger.Module;

@Module(subcomponents = {AppSubcomponent.class})
public interface SubcomponentsModule {
}
