package com.startapp.sdk.ads.banner;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for StartApp's banner, which requests its ad for the app as it is made. */
public class Banner extends StandInBanner {

    public Banner(Context context) {
        super(context);
        load(context.getPackageName());
    }
}
