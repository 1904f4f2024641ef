/*
 * An abstract Dagger module for billing that declares no bindings.
 */
package app.billing;

import dagger.Module;

@Module
public abstract class BillingBindingModule {

}
