// Stand-in for Myket's billing client: the store lives here, in memory. It answers unpaid: it has no
// products and the user owns nothing until a test's own call adds a product or pays the next purchase.
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;
import ir.myket.billingclient.util.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextPurchasePaid;
    private static int orders;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the store sells this product. */
    public static void addProduct(String sku, String title, String price) {
        products.put(sku, new SkuDetails("inapp", sku, title, price));
    }

    /** For tests only: the next purchase flow is paid. */
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    /** For tests only: back to the unpaid store with no products. */
    public static void resetStore() {
        products.clear();
        owned.clear();
        nextPurchasePaid = false;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryFinishedListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        if (querySkuDetails && skus != null) {
            for (String sku : skus) {
                if (products.containsKey(sku)) {
                    found.add(products.get(sku));
                }
            }
        }
        listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."),
                new Inventory(found, new ArrayList<>(owned)));
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        queryInventoryAsync(querySkuDetails, null, listener);
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (!nextPurchasePaid) {
            listener.onIabPurchaseFinished(new IabResult(false, "User did not pay for " + sku + "."), null);
            return;
        }
        nextPurchasePaid = false;
        orders++;
        Purchase purchase = new Purchase(itemType, sku, "order-" + orders, "token-" + orders, extraData);
        owned.add(purchase);
        listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (owned.remove(purchase)) {
            listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(false, "Item not owned: " + purchase.getSku()));
        }
    }

    /** The stand-in holds no connection to the store, so there is nothing to release. */
    public void dispose() {
    }
}
