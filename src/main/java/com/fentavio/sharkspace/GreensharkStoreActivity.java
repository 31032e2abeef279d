/*
 * PRODUCTS and TITLES are parallel arrays with one index per store row, and a row position is the
 * index into both. showProducts rebuilds the whole adapter from the saved flags, so it runs at
 * start and again after every purchase answer.
 */
package com.fentavio.sharkspace;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsHelper;
import app.toast.ToastHelper;
import billing.Billing;

/**
 * What the *_IS_PURCHASED preferences unlock, each row owned or for sale. A tap buys through the
 * billing service; only a paid answer sets the row's preference.
 */
public class GreensharkStoreActivity extends AppCompatActivity {
    /**
     * Each key is the product ID passed to billing; the productId handed back to the callback is
     * the key saved as true.
     */
    public static final String[] PRODUCTS = {"SHARK_THEME_IS_PURCHASED", "NEON_THEME_IS_PURCHASED",
            "HEXAGON_THEME_IS_PURCHASED", "CROSSHAIR_IS_PURCHASED", "NAME_CHANGE_IS_PURCHASED", "PERFORMANCE_IS_PURCHASED"};
    /**
     * Must keep the same length and order as PRODUCTS, or rows get the wrong title or an index
     * goes out of range.
     */
    public static final int[] TITLES = {R.string.shark_theme, R.string.neon_theme, R.string.hexagon_theme,
            R.string.store_crosshair, R.string.store_name_change, R.string.store_performance};

    public ListView storeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenshark_activity_store);
        PrefsHelper.init(this);
        storeList = findViewById(R.id.store_list);
        storeList.setOnItemClickListener((parent, view, position, id) ->
                Billing.purchase(PRODUCTS[position], (productId, purchased) -> {
                    // An unpaid answer saves nothing, and a flag that is already true is never
                    // cleared here.
                    if (purchased) {
                        PrefsHelper.putBoolean(productId, true);
                    }
                    ToastHelper.makeToast(this, purchased ? R.string.purchase_done : R.string.purchase_not_paid, 0, true).show();
                    // The list is rebuilt even after an unpaid answer, keeping it in step with the
                    // saved flags.
                    showProducts();
                }));
        showProducts();
    }

    public void showProducts() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++) {
            // A missing flag reads as false, so a fresh install shows every product as for sale.
            boolean owned = PrefsHelper.getBoolean(PRODUCTS[i], false);
            rows.add(getString(TITLES[i]) + " (" + getString(owned ? R.string.store_owned : R.string.store_buy) + ")");
        }
        storeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
