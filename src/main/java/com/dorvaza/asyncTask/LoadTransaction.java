/*
 * Fetches the user's payments and turns each entry of the transactions array into an
 * ItemTransaction, keeping the reply's order.
 */
package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.TransactionListener;
import com.dorvaza.item.ItemTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class LoadTransaction extends ApiTask {

    private final TransactionListener listener;
    private final ArrayList<ItemTransaction> arrayList = new ArrayList<>();

    public LoadTransaction(TransactionListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    /**
     * A refused request ("-1", "-2") carries no list.
     */
    @Override
    protected void parse(JSONObject root) throws JSONException {
        // optJSONArray returns null instead of throwing when the array is absent. The loop's null
        // test then stops at once, so the listener gets an empty list with success still "1".
        JSONArray transactions = root.optJSONArray("transactions");
        for (int i = 0; transactions != null && i < transactions.length(); i++) {
            JSONObject t = transactions.getJSONObject(i);
            // Each field is read with getString, so an entry missing any of them throws and the
            // whole call reports "0".
            arrayList.add(new ItemTransaction(t.getString("plan_name"), t.getString("amount"),
                    t.getString("gateway"), t.getString("payment_id"), t.getString("date")));
        }
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, apiSuccess, message, arrayList);
    }
}
