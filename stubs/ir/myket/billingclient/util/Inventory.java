// Stand-in for Myket's billing client: the products asked for and the purchases the user owns.
package ir.myket.billingclient.util;

import java.util.List;

public class Inventory {
    private final List<SkuDetails> products;
    private final List<Purchase> purchases;

    public Inventory(List<SkuDetails> products, List<Purchase> purchases) {
        this.products = products;
        this.purchases = purchases;
    }

    public List<SkuDetails> getAllProducts() {
        return products;
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
