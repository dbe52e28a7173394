// Stand-in for the billing library's client and the store behind it (not the store). It answers unpaid: its catalogue and
// its owned purchases are empty and a purchase flow ends in USER_CANCELED, until a test's own call lists a product,
// approves a purchase or gives an owned purchase. Its answers come later, on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c_2 {
    private static final String TAG = "BillingStore";
    // the store sells one-time products only
    private static final String INAPP = "inapp";
    private static final Map<String, j> catalogue = new LinkedHashMap<>();
    private static final Set<String> approved = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int tokens = 0;

    private final m purchasesListener;
    private boolean ready = false;

    private c_2(m purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    public static class Builder {
        private m purchasesListener;

        public Builder c(m purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public c_2 a() {
            return new c_2(purchasesListener);
        }
    }

    // Test calls: the store's catalogue, the purchases it approves and the purchases the user owns.
    public static void list(String productId, String name, String price) {
        catalogue.put(productId, new j(productId, name, price));
    }

    public static void approve(String productId) {
        approved.add(productId);
    }

    public static void own(String productId) {
        owned.add(new Purchase(productId, "token-" + ++tokens));
    }

    public static void reset() {
        catalogue.clear();
        approved.clear();
        owned.clear();
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void i(e_2 stateListener) {
        later(() -> {
            ready = true;
            stateListener.a(new g(0));
        });
    }

    public boolean d() {
        return ready;
    }

    public void c() {
        ready = false;
    }

    public void g(n params, k listener) {
        List<j> products = new ArrayList<>();
        for (n.b_2 product : params.products) {
            if (catalogue.containsKey(product.productId) && product.productType.equals(INAPP)) {
                products.add(catalogue.get(product.productId));
            }
        }
        later(() -> listener.a(new g(0), products));
    }

    public void h(o params, l listener) {
        List<Purchase> purchases = params.productType.equals(INAPP) ? new ArrayList<>(owned) : List.of();
        later(() -> listener.a(new g(0), purchases));
    }

    /**
     * The library's client answers a purchase flow at once with a result and refuses it when not
     * connected; this one returns nothing and ignores ready.
     */
    public void e(Activity activity, f_2 params) {
        String productId = params.products.get(0).product.c();
        boolean isApproved = approved.contains(productId);
        later(() -> {
            if (isApproved) {
                own(productId);
                Log.i(TAG, "purchased " + productId);
                purchasesListener.onPurchasesUpdated(new g(0), List.of(owned.get(owned.size() - 1)));
            } else {
                purchasesListener.onPurchasesUpdated(new g(1), null);
            }
        });
    }

    private static boolean isOwned(String token) {
        return owned.stream().anyMatch(purchase -> purchase.d().equals(token));
    }

    public void a(a_2 params, b_2 listener) {
        boolean isOwned = isOwned(params.token);
        Log.i(TAG, (isOwned ? "acknowledged " : "not owned: ") + params.token);
        later(() -> listener.a(new g(isOwned ? 0 : 8)));
    }

    public void b(h params, i listener) {
        boolean isOwned = owned.removeIf(purchase -> purchase.d().equals(params.token));
        Log.i(TAG, (isOwned ? "consumed " : "not owned: ") + params.token);
        later(() -> listener.a(new g(isOwned ? 0 : 8), params.token));
    }
}
