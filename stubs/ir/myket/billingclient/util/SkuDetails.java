// Stand-in for Myket's billing client: a product the store sells.
package ir.myket.billingclient.util;

public class SkuDetails {
    private final String type;
    private final String sku;
    private final String title;
    private final String price;

    /**
     * The library reads SkuDetails from the store's JSON. This stub takes each field directly.
     */
    public SkuDetails(String type, String sku, String title, String price) {
        this.type = type;
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
