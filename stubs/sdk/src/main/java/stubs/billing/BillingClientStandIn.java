// Stand-in for Play's billing service (the BillingClient the served billing library builds), which is not
// on this machine; under Robolectric, ShadowBillingClient hands it to the app in place of Play's client.
package stubs.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The client the app's BillingInteractor talks to in place of Google Play. It connects, lists what the
 * game server stand-in sells as the app's Play listing does (see {@link #listing}), and answers every
 * purchase flow unpaid (ITEM_UNAVAILABLE, no purchase). Only a test's own call
 * ({@link #payNextPurchaseForTest}) makes the next flow end in a paid purchase, which then goes
 * through the app's own purchase handling (consume, register_payment at the server).
 */
public class BillingClientStandIn extends BillingClient {

    private static Map<String, SkuDetails> listing;
    private static String testPaidSku;

    /**
     * The Play listing, read once from the server stand-in's seed: each product of the store's shelves
     * and each package the app buys elsewhere (the battles' battery recharge), under its id, at its price
     * and currency, titled by its description.
     */
    private static synchronized Map<String, SkuDetails> listing() {
        if (listing != null) return listing;
        listing = new LinkedHashMap<>();
        try (InputStream in = BillingClientStandIn.class.getResourceAsStream("/stubs/server/seed.json")) {
            JSONObject store = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("store");
            JSONObject shelves = store.getJSONObject("shelves");
            for (Iterator<String> shelf = shelves.keys(); shelf.hasNext(); ) list(shelves.getJSONArray(shelf.next()));
            list(store.getJSONArray("packages"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return listing;
    }

    private static void list(JSONArray products) throws JSONException {
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            BigDecimal price = new BigDecimal(product.getString("price"));
            Currency currency = Currency.getInstance(product.getString("currency"));
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            JSONObject json = new JSONObject();
            json.put("productId", product.getString("id"));
            json.put("type", SkuType.INAPP);
            json.put("price", format.format(price));
            json.put("price_amount_micros", price.movePointRight(6).longValue());
            json.put("price_currency_code", currency.getCurrencyCode());
            json.put("title", product.getString("description"));
            json.put("description", product.getString("details"));
            listing.put(product.getString("id"), new SkuDetails(json.toString()));
        }
    }

    /** Test-only: the next purchase flow ends paid, as a purchase of {@code sku}. */
    public static void payNextPurchaseForTest(String sku) {
        testPaidSku = sku;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingClientStandIn(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Unlike Play's client, which is ready only once its service connection succeeds, this one
        // is ready before the setup callback even runs and never disconnects on its own.
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported unsupported, whereas Play's client answers OK for the features
        // the installed Play service supports.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Play billing is not on this machine");
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (listing().containsKey(sku)) found.add(listing().get(sku));
        }
        handler.post(() -> skuListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Unlike Play, no purchase screen opens and the flow ends at once; reading the sku and
        // clearing it first means a call to payNextPurchaseForTest pays only one flow.
        String sku = testPaidSku;
        testPaidSku = null;
        if (sku == null) {
            handler.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.ITEM_UNAVAILABLE, "Unpaid: Play billing is not on this machine"), null));
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase = paidPurchase(sku);
        handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    private Purchase paidPurchase(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "STANDIN." + UUID.randomUUID());
            json.put("packageName", context.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
            // The signature is left empty, unlike a purchase from Play, which comes signed.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        // Any token is consumed with OK, whereas Play reports an error for a purchase the user
        // does not own.
        handler.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Owned purchases always come back empty, so, unlike Play, a paid but unconsumed purchase
        // is never restored by a later query.
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        handler.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  PriceChangeConfirmationListener priceListener) {
        handler.post(() -> priceListener.onPriceChangeConfirmationResult(
                result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Play billing is not on this machine")));
    }
}
