/*
 * Fetches the payment settings and turns each entry of the gateways array into an
 * ItemPaymentMethod that holds the entry's name and every field as text.
 */
package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.PaymentMethodListener;
import com.dorvaza.item.ItemPaymentMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.RequestBody;

public class LoadPaymentDetails extends ApiTask {

    private final PaymentMethodListener listener;
    private final ArrayList<ItemPaymentMethod> arrayList = new ArrayList<>();

    public LoadPaymentDetails(PaymentMethodListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    @Override
    protected void parse(JSONObject root) throws JSONException {
        JSONArray gateways = root.getJSONArray("gateways");
        for (int i = 0; i < gateways.length(); i++) {
            JSONObject gateway = gateways.getJSONObject(i);
            // Copies every field, name included, under the reply's own names. getString turns a
            // boolean into text, so true becomes "true", the value the sandbox checks compare
            // against.
            Map<String, String> keys = new HashMap<>();
            for (Iterator<String> it = gateway.keys(); it.hasNext(); ) {
                String key = it.next();
                keys.put(key, gateway.getString(key));
            }
            // A gateway without a name makes getString throw, which ends the whole parse with
            // success "0".
            arrayList.add(new ItemPaymentMethod(gateway.getString("name"), keys));
        }
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, apiSuccess, message, arrayList);
    }
}
