// Stand-in for Myket's billing client: a purchase the user owns. The stand-in holds no store key, so it
// signs nothing: the signature is empty.
package ir.myket.billingclient.util;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final String token;
    private final String developerPayload;
    private final String originalJson;

    /**
     * The library's Purchase is built from the store's JSON and signature. This stub builds its
     * JSON from the arguments instead.
     */
    public Purchase(String itemType, String sku, String orderId, String token, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
        this.developerPayload = developerPayload;
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("itemType", itemType);
        fields.put("orderId", orderId);
        fields.put("productId", sku);
        fields.put("purchaseToken", token);
        fields.put("developerPayload", developerPayload);
        originalJson = new JSONObject(fields).toString();
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return "";
    }
}
