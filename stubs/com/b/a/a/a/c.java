package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing processor (a billing service, not rebuilt). A purchase opens
 * the store's purchase screen for a result; its answer, handed back through a(requestCode,
 * resultCode, data), is unpaid unless a test has marked the product paid with markPaid, which
 * nothing in the app calls. The licence key is not checked.
 */
public class c {
    public static final int PURCHASE_REQUEST_CODE = 32459;
    public static final String PRODUCT_ID = "com.b.a.a.a.PRODUCT_ID";
    /** The error code handed to the handler for a purchase that was not paid. */
    public static final int NOT_PAID = 1;

    private static final Set<String> paidProducts = new HashSet<>();

    private b handler;

    public c(Context context, String licenceKey, b handler) {
        this.handler = handler;
    }

    /** Marks a product as paid for by the store. For tests only. */
    public static void markPaid(String productId) {
        paidProducts.add(productId);
    }

    /** Starts a purchase: opens the purchase screen. */
    public boolean a(Activity activity, String productId) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtra(PRODUCT_ID, productId);
        activity.startActivityForResult(purchase, PURCHASE_REQUEST_CODE);
        return true;
    }

    /** Handles the purchase screen's answer; false when the result is not a purchase's. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        String productId = data == null ? null : data.getStringExtra(PRODUCT_ID);
        if (resultCode == Activity.RESULT_OK && handler != null && paidProducts.contains(productId)) {
            handler.a(productId, new h());
        } else if (handler != null) {
            handler.a(NOT_PAID, null);
        }
        return true;
    }

    /** Consumes a paid product, so it has to be paid for again. */
    public boolean c(String productId) {
        return paidProducts.remove(productId);
    }

    /** Releases the processor. */
    public void c() {
        handler = null;
    }

    /** The purchase handler. */
    public interface b {
        /** Purchased. */
        void a(String productId, h details);

        /** Billing error. */
        void a(int errorCode, Throwable error);

        /** Purchase history restored. */
        void v_();

        /** Initialised. */
        void w_();
    }
}
