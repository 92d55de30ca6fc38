package com.dorvaza.onlinemp3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvaza.adService.AppOpenAdManager;
import com.dorvaza.utils.Constant;

/**
 * The launcher: loads an app-open ad and, after Constant.splashLoadingTime, shows it if one is
 * ready. MainActivity follows once the ad is closed, or at once when there is none.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppOpenAdManager appOpenAdManager = new AppOpenAdManager(this);
        appOpenAdManager.loadAd(this);
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                appOpenAdManager.showAdIfAvailable(this, this::openMain), Constant.splashLoadingTime);
    }

    /**
     * When an ad covered the splash, AppOpenAdManager has already opened MainActivity and
     * finished this one.
     */
    private void openMain() {
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
