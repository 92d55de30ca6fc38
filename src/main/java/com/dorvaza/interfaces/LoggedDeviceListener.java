/*
 * Receives a device-list or logout call's start and outcome; LoadLogout passes its device-limit
 * flag as verifyStatus.
 */
package com.dorvaza.interfaces;

import com.dorvaza.item.ItemLoggedDevice;

import java.util.ArrayList;

public interface LoggedDeviceListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemLoggedDevice> arrayListLoggedDevice);
}
