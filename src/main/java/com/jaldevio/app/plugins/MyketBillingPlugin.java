/*
 * Exposes the Myket in-app billing client to the web layer as the MyketBilling plugin. init must
 * run first: it creates the shared helper, starts its asynchronous setup and sets the initialized
 * flag only when setup succeeds, and every other plugin method rejects with "Not initialized."
 * until then. Queries, purchases and consumption all go through that helper's asynchronous
 * listeners. Each listener resolves or rejects the originating call with results copied into
 * JSObjects. handleOnDestroy disposes the helper and clears the flag, so use must start again from
 * init.
 */
package com.jaldevio.app.plugins;

import android.util.Log;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;
import ir.myket.billingclient.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@CapacitorPlugin(name = "MyketBilling")
public class MyketBillingPlugin extends Plugin {
    /**
     * Set only in the successful setup callback and cleared on destroy; it is checked together
     * with helper because init assigns helper before setup has finished.
     */
    private boolean initialized = false;
    private IabHelper helper;

    @PluginMethod
    public void init(PluginCall call) {
        // Setup is asynchronous, so the call is settled later inside the listener; only exceptions
        // thrown synchronously while creating or starting the helper reach the catch below.
        try {
            String base64AppKey = "";
            helper = new IabHelper(getContext(), base64AppKey);
            helper.enableDebugLogging(true);

            helper.startSetup(result -> {
                if (!result.isSuccess()) {
                    call.reject("IAB setup failed: " + result.getMessage());
                } else {
                    initialized = true;
                    call.resolve(); // پس از موفقیت setup
                }
            });
        } catch (Exception e) {
            call.reject("Initialization error: " + e.getMessage());
        }
    }

    @PluginMethod
    public void getSkuDetails(PluginCall call) throws JSONException {
        if (!initialized || helper == null) {
            call.reject("Not initialized.");
            return;
        }

        // A missing or empty skus array is rejected before the helper is contacted.
        JSArray skusArray = call.getArray("skus");
        if (skusArray == null || skusArray.length() == 0) {
            call.reject("No SKUs provided.");
            return;
        }

        List<String> skuList = new ArrayList<>();
        // Copies the JS array into the Java list the helper's query takes; a JSONException here
        // propagates out of the method, as its signature declares.
        for (int i = 0; i < skusArray.length(); i++) {
            skuList.add(skusArray.getString(i));
        }

        // The resolved value has the shape {list: [{sku, title, price, type}, ...]}, with one
        // entry per product detail in the returned inventory.
        helper.queryInventoryAsync(true, skuList, (result, inv) -> {
            if (result.isSuccess()) {
                List<SkuDetails> skuDetailsList = inv.getAllProducts();
                JSArray list = new JSArray();
                for (SkuDetails details : skuDetailsList) {
                    JSObject product = new JSObject();
                    product.put("sku", details.getSku());
                    product.put("title", details.getTitle());
                    product.put("price", details.getPrice());
                    product.put("type", details.getType());
                    list.put(product);
                }
                JSObject ret = new JSObject();
                ret.put("list", list);
                call.resolve(ret);
            } else {
                call.reject("Error fetching SKU details: " + result.getMessage());
            }
        });
    }

    @PluginMethod
    public void purchase(PluginCall call) {
        if (!initialized || helper == null) {
            call.reject("Not initialized.");
            return;
        }

        String sku = call.getString("sku");
        if (sku == null || sku.isEmpty()) {
            call.reject("SKU required.");
            return;
        }

        // The optional payload defaults to the empty string, is passed to the purchase flow and
        // comes back in the success result through getDeveloperPayload.
        String developerPayload = call.getString("payload", "");

        // ذخیره call
        saveCall(call);

        // The purchase flow answers later through the listener, so the call is saved first and
        // fetched back with getSavedCall; if no saved call remains, the result is dropped. The
        // product type is fixed to in-app items.
        helper.launchPurchaseFlow(getActivity(), sku, "inapp",
                (result, purchase) -> {
                    // دریافت call ذخیره شده
                    PluginCall savedCall = getSavedCall();
                    if (savedCall == null) {
                        return;
                    }

                    // Success needs both a successful result and a non-null purchase; the resolved
                    // object carries the token, order id, payload, raw JSON and signature.
                    if (result.isSuccess() && purchase != null) {
                        Log.d("MyketBilling", "Purchase success: " + purchase.getSku() + " / " + result.getMessage());
                        JSObject ret = new JSObject();
                        ret.put("sku", purchase.getSku());
                        ret.put("purchaseToken", purchase.getToken());
                        ret.put("orderId", purchase.getOrderId());
                        ret.put("payload", purchase.getDeveloperPayload());
                        ret.put("originalJson", purchase.getOriginalJson());
                        ret.put("signature", purchase.getSignature());
                        savedCall.resolve(ret);
                    } else {
                        Log.e("MyketBilling", "Purchase failed: " + result.getMessage());
                        savedCall.reject("Purchase failed: " + result.getMessage());
                    }
                }, developerPayload);
    }

    @PluginMethod
    public void consume(PluginCall call) {
        if (!initialized || helper == null) {
            call.reject("Not initialized.");
            return;
        }

        // Consumption is keyed by the purchase token returned from purchase or getPurchases, not
        // by SKU.
        String purchaseToken = call.getString("purchaseToken");
        if (purchaseToken == null || purchaseToken.isEmpty()) {
            call.reject("Purchase token required.");
            return;
        }

        // Re-queries the inventory to turn the token back into a Purchase, since consumeAsync
        // takes the whole purchase. The call is rejected on a failed query, on a token not among
        // owned purchases, or on a failed consume.
        helper.queryInventoryAsync(true, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isSuccess()) {
                    Purchase purchase = findPurchaseByToken(inventory, purchaseToken);
                    if (purchase != null) {
                        helper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                            @Override
                            public void onConsumeFinished(Purchase purchase, IabResult result) {
                                if (result.isSuccess()) {
                                    Log.d("Consume", "Consume succeeded");
                                    call.resolve();
                                } else {
                                    Log.e("ConsumeError", "Consume failed: " + result.getMessage());
                                    call.reject("Consume failed: " + result.getMessage());
                                }
                            }
                        });
                    } else {
                        call.reject("Purchase not found.");
                    }
                } else {
                    call.reject("Query inventory failed: " + result.getMessage());
                }
            }
        });
    }

    /**
     * Scans the owned purchases in order and returns the first whose token equals the given one,
     * or null when none matches, which consume reports as "Purchase not found."
     */
    private Purchase findPurchaseByToken(Inventory inventory, String token) {
        for (Purchase purchase : inventory.getAllPurchases()) {
            if (purchase.getToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    @PluginMethod
    public void getPurchases(PluginCall call) {
        if (!initialized || helper == null) {
            call.reject("Not initialized.");
            return;
        }

        // Lists owned purchases in the shape {list: [...]}; unlike the purchase result, each entry
        // omits the developer payload.
        helper.queryInventoryAsync(true, (result, inv) -> {
            if (result.isSuccess()) {
                List<Purchase> purchases = inv.getAllPurchases();
                JSArray list = new JSArray();
                for (Purchase p : purchases) {
                    JSObject obj = new JSObject();
                    obj.put("sku", p.getSku());
                    obj.put("purchaseToken", p.getToken());
                    obj.put("orderId", p.getOrderId());
                    obj.put("originalJson", p.getOriginalJson());
                    obj.put("signature", p.getSignature());
                    list.put(obj);
                }

                JSObject ret = new JSObject();
                ret.put("list", list);
                call.resolve(ret);
            } else {
                call.reject("Error fetching purchases: " + result.getMessage());
            }
        });
    }

    /**
     * Disposes the helper when the host is destroyed and resets the flag, so later calls reject
     * until init runs again.
     */
    @Override
    public void handleOnDestroy() {
        super.handleOnDestroy();
        if (helper != null) {
            helper.dispose();
            helper = null;
            initialized = false;
        }
    }
}
