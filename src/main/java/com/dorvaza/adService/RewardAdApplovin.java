/*
 * Keeps one AppLovin MAX rewarded ad in a static field shared by all instances, so createAd, getAd
 * and setAd on any instance see the same ad.
 */
package com.dorvaza.adService;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.dorvaza.utils.Constant;

public class RewardAdApplovin {

    static MaxRewardedAd maxRewardedAd;
    private final Context ctx;

    public RewardAdApplovin(Context ctx) {
        this.ctx = ctx;
    }

    public void createAd() {
        // The stored context must be an Activity; anything else fails this cast.
        maxRewardedAd = MaxRewardedAd.getInstance(Constant.rewardAdsID, (Activity) ctx);
        maxRewardedAd.loadAd();
    }

    public MaxRewardedAd getAd() {
        return maxRewardedAd;
    }

    public static void setAd(MaxRewardedAd ad) {
        maxRewardedAd = ad;
    }

}
