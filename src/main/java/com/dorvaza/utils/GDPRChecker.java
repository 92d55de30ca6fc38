package com.dorvaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the IAB TCF consent that a consent form keeps in the default SharedPreferences.
 */
public class GDPRChecker {

    private final Context context;

    public GDPRChecker(Context context) {
        this.context = context;
    }

    /**
     * Allowed where GDPR does not apply; where it does, only with consent to purpose 1 (storing
     * and reading information on the device), the first character of IABTCF_PurposeConsents.
     */
    public boolean canLoadAdOpenAds() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("IABTCF_gdprApplies", 0) != 1
                || preferences.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
