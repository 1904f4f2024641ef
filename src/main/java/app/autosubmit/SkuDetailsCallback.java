/*
 * Callback that receives billing SkuDetails once they have been loaded.
 */
package app.autosubmit;

import com.android.billingclient.api.SkuDetails;

public interface SkuDetailsCallback {

    void onSkuDetailsLoaded(final SkuDetails skuDetails);

}
