// Stand-in for the store's billing service: no purchase goes through, so every request is answered not purchased.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class Billing {
    private static final Set<String> paidByTest = new HashSet<>();

    public interface PurchaseCallback {
        void onPurchaseResult(String productId, boolean purchased);
    }

    /** Answers at once: not purchased, unless a test has marked the product paid. */
    public static void purchase(String productId, PurchaseCallback callback) {
        callback.onPurchaseResult(productId, paidByTest.contains(productId));
    }

    /** Test hook only: the app never calls this. */
    public static void setPaidForTest(String productId, boolean paid) {
        if (paid) {
            paidByTest.add(productId);
        } else {
            paidByTest.remove(productId);
        }
    }
}
