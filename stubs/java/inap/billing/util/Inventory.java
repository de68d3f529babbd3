/*
 * Stand-in for the in-app billing helper's Inventory (not served): the products the user owns.
 */
package inap.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
