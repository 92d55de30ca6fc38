/*
 * Wraps the private "setting" preferences file. Each setter writes its keys in one editor with
 * apply, and each getter falls back to "" or false when its key is absent. Id and session are
 * written together, so they always change as a pair. Methods.loadLogout and the tests sign out by
 * writing empty strings.
 */
package com.dorvaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: the signed-in user's id and session (kept by the login), the
 * device-limit flag and the sleep timer.
 */
public class SharedPref {

    /**
     * These are the keys in the file; renaming one loses the values saved under the old key.
     */
    private static final String TAG_USER_ID = "user_id", TAG_USER_SESSION = "user_session",
            TAG_DEVICE_LIMIT_REACHED = "device_limit_reached", TAG_SLEEP_TIME_ON = "sleep_time_on",
            TAG_SLEEP_TIME = "sleep_time", TAG_SLEEP_MINUTES = "sleep_minutes";

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Empty values clear the stored login.
     */
    public void setLoginDetails(String userID, String userSession) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after this sees the new pair.
        sharedPreferences.edit().putString(TAG_USER_ID, userID).putString(TAG_USER_SESSION, userSession).apply();
    }

    public String getUserID() {
        return sharedPreferences.getString(TAG_USER_ID, "");
    }

    public String getUserSession() {
        return sharedPreferences.getString(TAG_USER_SESSION, "");
    }

    public void setIsDeviceLimitReached(boolean isReached) {
        sharedPreferences.edit().putBoolean(TAG_DEVICE_LIMIT_REACHED, isReached).apply();
    }

    public boolean isDeviceLimitReached() {
        return sharedPreferences.getBoolean(TAG_DEVICE_LIMIT_REACHED, false);
    }

    /**
     * On flag, time and minutes are saved in a single edit, so they are stored together.
     */
    public void setSleepTime(boolean isOn, long time, int minutes) {
        sharedPreferences.edit().putBoolean(TAG_SLEEP_TIME_ON, isOn).putLong(TAG_SLEEP_TIME, time)
                .putInt(TAG_SLEEP_MINUTES, minutes).apply();
    }

    public boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean(TAG_SLEEP_TIME_ON, false);
    }
}
