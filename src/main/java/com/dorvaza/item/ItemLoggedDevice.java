/*
 * Holds one session from the devices list: its session id, its user id and the device name that
 * the row shows. Its fields are fixed at construction.
 */
package com.dorvaza.item;

public class ItemLoggedDevice {

    private final String sessionID, userID, deviceName;

    public ItemLoggedDevice(String sessionID, String userID, String deviceName) {
        this.sessionID = sessionID;
        this.userID = userID;
        this.deviceName = deviceName;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUserID() {
        return userID;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
