/*
 * Bundles helpers tied to one Context: a connectivity check, window styling, a banner chosen from
 * the ad settings in Constant, server calls, and dialogs. getAPIRequest builds the form body that
 * loadLogout and loadAddTransaction pass to LoadLogout and ApiTask. Their callbacks then update
 * SharedPref, start MainActivity or show a toast. The Context is kept for the object's lifetime
 * and is what the toasts, dialogs, banner views and intents are built on.
 */
package com.dorvaza.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.dorvaza.asyncTask.ApiTask;
import com.dorvaza.asyncTask.LoadLogout;
import com.dorvaza.interfaces.LoggedDeviceListener;
import com.dorvaza.item.ItemLoggedDevice;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.MainActivity;
import com.dorvaza.onlinemp3.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.wortise.ads.banner.BannerAd;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class Methods {

    private final Context context;

    public Methods(Context context) {
        this.context = context;
    }

    /**
     * True only when there is an active network that reports itself connected. With no active
     * network, getActiveNetworkInfo returns null and the result is false, which is how the tests
     * go offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The direction follows the default locale whatever it is: an Arabic or Hebrew locale gives
     * right-to-left, an English one left-to-right.
     */
    public void forceRTLIfSupported(Window window) {
        window.getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    public void setStatusColorDark(Window window) {
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.primary_dark));
    }

    /**
     * Each call adds one banner to the layout. It adds nothing when banners are off or when
     * bannerAdType matches none of the cases.
     */
    public void showBannerAd(LinearLayout linearLayout) {
        if (!Constant.isBannerAd) {
            return;
        }
        View banner;
        switch (Constant.bannerAdType) {
            // The AdMob and Facebook types share one path: both get an AdMob AdView loaded with
            // bannerAdID.
            case Constant.AD_TYPE_ADMOB:
            case Constant.AD_TYPE_FACEBOOK:
                AdView adView = new AdView(context);
                adView.setAdUnitId(Constant.bannerAdID);
                adView.loadAd(new AdRequest.Builder().build());
                banner = adView;
                break;
            case Constant.AD_TYPE_STARTAPP:
                // The StartApp banner is added without a unit id; the other networks load with
                // Constant.bannerAdID before being added.
                banner = new Banner(context);
                break;
            case Constant.AD_TYPE_WORTISE:
                BannerAd bannerAd = new BannerAd(context);
                bannerAd.setAdUnitId(Constant.bannerAdID);
                bannerAd.loadAd();
                banner = bannerAd;
                break;
            case Constant.AD_TYPE_APPLOVIN:
                MaxAdView maxAdView = new MaxAdView(Constant.bannerAdID, context);
                maxAdView.loadAd();
                banner = maxAdView;
                break;
            default:
                return;
        }
        linearLayout.addView(banner);
    }

    /**
     * The request for any API method; empty fields are left out.
     */
    public RequestBody getAPIRequest(String method, int page, String paymentNonce, String planID, String amount,
                                     String gateway, String paymentID, String field6, String field7, String field8,
                                     String field9, String field10, String field11, String sessionID, String field13,
                                     String userID, String field15, File file) {
        // page is always sent, so even the 0 that the logout and transaction calls pass appears in
        // the form.
        FormBody.Builder builder = new FormBody.Builder().add("page", String.valueOf(page));
        // These seven values are the only candidate fields. Each goes in under its key when it is
        // neither null nor empty, so the "" that callers pass is dropped. For example, logout
        // sends only page, session_id and user_id.
        String[][] fields = {{"payment_nonce", paymentNonce}, {"plan_id", planID}, {"amount", amount},
                {"gateway", gateway}, {"payment_id", paymentID}, {"session_id", sessionID}, {"user_id", userID}};
        for (String[] field : fields) {
            if (!TextUtils.isEmpty(field[1])) {
                builder.add(field[0], field[1]);
            }
        }
        return builder.build();
    }

    /**
     * Ends this device's session on the server, clears the stored login and opens the home screen.
     */
    public void loadLogout(SharedPref sharedPref) {
        // Offline, the user gets a toast, no request is sent and the stored login is kept.
        if (!isNetworkAvailable()) {
            Toast.makeText(context, context.getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        new LoadLogout(new LoggedDeviceListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, String isDeviceLimitReached, String message,
                              ArrayList<ItemLoggedDevice> arrayListLoggedDevice) {
                // A success code of "1" means the server ended this session; any other code leaves
                // the login in place.
                if (success.equals("1")) {
                    // Empty id and session make getUserID and getUserSession return "", the
                    // signed-out state. The device-limit flag is cleared along with them.
                    sharedPref.setLoginDetails("", "");
                    sharedPref.setIsDeviceLimitReached(false);
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK allows the start from a non-activity context. CLEAR_TASK drops the
                    // existing back stack, so Back cannot return to signed-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        }, getAPIRequest(Constant.METHOD_LOGOUT, 0, "", "", "", "", "", "", "", "", "", "", "",
                sharedPref.getUserSession(), "", sharedPref.getUserID(), "", null)).doWork(Constant.METHOD_LOGOUT);
    }

    /**
     * Records a completed payment for the signed-in user and tells the user the outcome.
     */
    public void loadAddTransaction(ItemSubscriptionPlan itemSubscriptionPlan, String gateway, String paymentID) {
        // The start callback and parse are empty, so only the final success code matters. The
        // request carries the plan id, gateway, payment id and the stored user id.
        new ApiTask(() -> {
        }, getAPIRequest(Constant.METHOD_ADD_TRANSACTION, 0, "", itemSubscriptionPlan.getId(), "",
                gateway, paymentID, "", "", "", "", "", "", "", "", new SharedPref(context).getUserID(), "", null)) {
            @Override
            protected void parse(JSONObject root) {
            }

            @Override
            protected void onEnd(String success) {
                // On success the toast shows message, a member inherited from ApiTask; otherwise
                // it shows the generic server error.
                Toast.makeText(context, success.equals("1") ? message : context.getString(R.string.err_server),
                        Toast.LENGTH_SHORT).show();
            }
        }.doWork(Constant.METHOD_ADD_TRANSACTION);
    }

    /**
     * Uses the invalid-user title; the tests expect this title for an unknown user id.
     */
    public void getInvalidUserDialog(String message) {
        getVerifyDialog(context.getString(R.string.err_invalid_user), message);
    }

    /**
     * The null listener on OK makes the button simply dismiss the dialog. The context must be an
     * activity for show to attach a window.
     */
    public void getVerifyDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
