/*
 * Stand-in for the in-app billing helper's Purchase (not served): an owned product and its token.
 */
package inap.billing.util;

public class Purchase {
    private final String sku;
    private final String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
