/*
 * Holds one subscription plan: its id, title, amount as text with its currency code, duration,
 * device limit, and whether ads and downloads are on. All fields are final, and the class is
 * Serializable so a plan can be passed between screens in an Intent. CinetPayWebAppInterface keeps
 * one to record the purchase after payment.
 */
package com.dorvaza.item;

import java.io.Serializable;

public class ItemSubscriptionPlan implements Serializable {

    private final String id, title, amount, currencyCode, duration;
    private final int deviceLimit;
    private final boolean isAdsOn, isDownloadOn;

    public ItemSubscriptionPlan(String id, String title, String amount, String currencyCode, String duration,
                                int deviceLimit, boolean isAdsOn, boolean isDownloadOn) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.duration = duration;
        this.deviceLimit = deviceLimit;
        this.isAdsOn = isAdsOn;
        this.isDownloadOn = isDownloadOn;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDuration() {
        return duration;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public boolean isAdsOn() {
        return isAdsOn;
    }

    public boolean isDownloadOn() {
        return isDownloadOn;
    }
}
