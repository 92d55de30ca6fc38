package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.LoggedDeviceListener;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Ends a session; the listener's second value is whether the user's remaining sessions still
 * reach the plan's device limit ("true" or "false").
 */
public class LoadLogout extends ApiTask {

    private final LoggedDeviceListener listener;
    private String isDeviceLimitReached = "";

    public LoadLogout(LoggedDeviceListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    @Override
    protected void parse(JSONObject root) {
        isDeviceLimitReached = root.optString("device_limit_reached");
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, isDeviceLimitReached, message, new ArrayList<>());
    }
}
