package com.cinetpay.androidsdk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for CinetPay's checkout activity, a billing service: its WebView shows a plain checkout
 * page that reads the payment from the "Android" object and, taking no money, reports it refused.
 */
public class CinetPayActivity extends AppCompatActivity {

    private static final String PAGE = "<html><body><p id='p'></p><button onclick=\"Android.onPaymentResult('REFUSED')\">Pay</button>"
            + "<script>var d=JSON.parse(Android.getPaymentData());"
            + "document.getElementById('p').textContent=d.description+': '+d.amount+' '+d.currency;</script></body></html>";

    protected WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
    }

    /** Loaded once the subclass has added its interface in onCreate. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mWebView.loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }
}
