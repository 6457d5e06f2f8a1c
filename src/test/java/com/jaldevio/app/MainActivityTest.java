/*
 * Drives MainActivity under Robolectric the way the web page would: each plugin call goes through
 * the activity's call method, and the test then reads the answer left on the PluginCall. Every
 * test gets a freshly built activity and an emptied in-memory store, so products and purchases
 * from one test never reach the next. The billing tests must send init before any other billing
 * call, because before init, and again after the activity is destroyed, getPurchases is expected
 * to be rejected with "Not initialized.".
 */
package com.jaldevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import ir.myket.billingclient.IabHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        // The stub store is static, so it is cleared before the activity is built. Its order
        // counter is not reset, so token values vary between tests, and the tests compare the
        // token a purchase returned rather than a fixed string.
        IabHelper.resetStore();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * The answer is read as soon as call returns, so these tests rely on the plugin answering
     * before it returns. A call the plugin answers neither way leaves both getResolved and
     * getRejected null.
     */
    private PluginCall call(String plugin, String method, String data) throws JSONException {
        PluginCall call = new PluginCall(new JSObject(data));
        controller.get().call(plugin, method, call);
        return call;
    }

    /**
     * Fails the test on any rejection. The result can still be null if the plugin never resolved.
     */
    private JSONObject resolved(String plugin, String method, String data) throws JSONException {
        PluginCall call = call(plugin, method, data);
        assertNull(call.getRejected());
        return call.getResolved();
    }

    private PluginCall billing(String method, String data) throws JSONException {
        return call("MyketBilling", method, data);
    }

    private JSONObject billingResolved(String method, String data) throws JSONException {
        return resolved("MyketBilling", method, data);
    }

    /**
     * getPurchases resolves with the owned purchases under "list".
     */
    private JSONArray purchases() throws JSONException {
        return billingResolved("getPurchases", "{}").getJSONArray("list");
    }

    @Test
    public void startsFullScreenWithBothPlugins() throws JSONException {
        Window window = controller.get().getWindow();
        // Both the window flag and the decor view's system UI bits are checked. Masking with
        // hidden ignores any other visibility bits that are set.
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, window.getDecorView().getSystemUiVisibility() & hidden);
        // The rejection message shows that MyketBilling is registered, since an unknown plugin
        // would be rejected with "Plugin ... is not registered.", but is not yet initialized.
        assertEquals("Not initialized.", billing("getPurchases", "{}").getRejected());
    }

    @Test
    public void storeChannelAnswersTheChannel() throws JSONException {
        assertEquals("{\"channel\":\"direct\"}", resolved("StoreChannel", "get", "{}").toString());
    }

    @Test
    public void initSetsUpBilling() throws JSONException {
        billingResolved("init", "{}");
        assertEquals(0, purchases().length());
    }

    @Test
    public void getSkuDetailsListsTheProductsAskedFor() throws JSONException {
        IabHelper.addProduct("gold", "Gold", "5,000 Toman");
        billingResolved("init", "{}");
        // The store sells only gold, so asking for gold and iron lists one entry. An empty skus
        // array is rejected instead of resolving an empty list.
        JSONArray list = billingResolved("getSkuDetails", "{\"skus\":[\"gold\",\"iron\"]}").getJSONArray("list");
        assertEquals("[{\"sku\":\"gold\",\"title\":\"Gold\",\"price\":\"5,000 Toman\",\"type\":\"inapp\"}]", list.toString());
        assertEquals("No SKUs provided.", billing("getSkuDetails", "{\"skus\":[]}").getRejected());
    }

    @Test
    public void purchaseIsRejectedUnpaidAndResolvedPaid() throws JSONException {
        billingResolved("init", "{}");
        assertEquals("SKU required.", billing("purchase", "{}").getRejected());
        // The stub store fails an unpaid flow, and the plugin turns that into a rejection
        // beginning "Purchase failed: ". payNextPurchase covers a single purchase, because the
        // stub clears the flag after one paid flow.
        assertTrue(billing("purchase", "{\"sku\":\"gold\"}").getRejected().startsWith("Purchase failed: "));
        IabHelper.payNextPurchase();
        JSONObject bought = billingResolved("purchase", "{\"sku\":\"gold\",\"payload\":\"user-7\"}");
        assertEquals("gold", bought.getString("sku"));
        assertEquals("user-7", bought.getString("payload"));
        assertTrue(bought.has("orderId") && bought.has("purchaseToken"));
    }

    @Test
    public void getPurchasesListsAndConsumeRemovesTheOwnedPurchase() throws JSONException {
        billingResolved("init", "{}");
        IabHelper.payNextPurchase();
        String token = billingResolved("purchase", "{\"sku\":\"gold\"}").getString("purchaseToken");
        JSONObject owned = purchases().getJSONObject(0);
        assertEquals("gold", owned.getString("sku"));
        assertEquals(token, owned.getString("purchaseToken"));
        // A token that matches no owned purchase is rejected. Consuming the real token empties the
        // list.
        assertEquals("Purchase not found.", billing("consume", "{\"purchaseToken\":\"other\"}").getRejected());
        billingResolved("consume", "{\"purchaseToken\":\"" + token + "\"}");
        assertEquals(0, purchases().length());
    }

    @Test
    public void closingTheAppReleasesBilling() throws JSONException {
        billingResolved("init", "{}");
        // Destroying the activity runs each plugin's handleOnDestroy, after which billing is
        // expected to answer as it did before init.
        controller.pause().stop().destroy();
        assertEquals("Not initialized.", billing("getPurchases", "{}").getRejected());
    }
}
