// Robolectric shadow of the served billing library's BillingClient builder (robolectric.properties lists it):
// the host hands the app BillingClientStandIn, with the app's context and listener, in place of Play's client.
package stubs.billing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(value = BillingClient.class, isInAndroidSdk = false)
public class ShadowBillingClient {

    @Implementation
    protected static BillingClient.Builder newBuilder(Context context) {
        BillingClient.Builder builder = reflector(BillingClientReflector.class).newBuilder(context);
        ((ShadowBuilder) Shadow.extract(builder)).context = context;
        return builder;
    }

    @ForType(BillingClient.class)
    interface BillingClientReflector {
        @Static
        @Direct
        BillingClient.Builder newBuilder(Context context);
    }

    @Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
    public static class ShadowBuilder {
        @RealObject
        private BillingClient.Builder builder;
        private Context context;
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return builder;
        }

        @Implementation
        protected BillingClient build() {
            return new BillingClientStandIn(context, listener);
        }
    }
}
