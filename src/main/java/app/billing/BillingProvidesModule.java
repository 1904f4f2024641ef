/*
 * A final Dagger module for billing that declares no provider methods.
 */
package app.billing;

import dagger.Module;

@Module
public final class BillingProvidesModule {

}
