/*
 * Fetches the user's sessions and turns each entry of the devices array into an ItemLoggedDevice.
 * Call doWork(url, session), so that the caller's session is set before parse filters on it.
 */
package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.LoggedDeviceListener;
import com.dorvaza.item.ItemLoggedDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Lists the user's active sessions, leaving out the caller's own.
 */
public class LoadLoggedDevice extends ApiTask {

    private final LoggedDeviceListener listener;
    private final ArrayList<ItemLoggedDevice> arrayList = new ArrayList<>();
    /**
     * The caller's session id. If plain doWork(url) leaves it null, equals never matches and every
     * entry is kept.
     */
    private String session;

    public LoadLoggedDevice(LoggedDeviceListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    public void doWork(String url, String session) {
        this.session = session;
        doWork(url);
    }

    @Override
    protected void parse(JSONObject root) throws JSONException {
        JSONArray devices = root.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            // getString throws when an entry lacks session_id, user_id or device_name. That ends
            // the parse with success "0", while any entries already added still reach the
            // listener.
            if (!device.getString("session_id").equals(session)) {
                arrayList.add(new ItemLoggedDevice(device.getString("session_id"),
                        device.getString("user_id"), device.getString("device_name")));
            }
        }
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, apiSuccess, message, arrayList);
    }
}
