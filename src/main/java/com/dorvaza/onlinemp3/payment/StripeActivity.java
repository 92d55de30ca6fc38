/*
 * Lets the user pay for a subscription plan through the Stripe payment sheet. onCreate reads the
 * plan, gateway name and publishable key from the launching intent, fills the plan summary, sets
 * up Stripe, and wires the pay button to getToken. getToken asks the server for a payment intent
 * secret, ephemeral key, customer and payment id, stores them in fields, and calls startPayment.
 * startPayment opens the sheet with those fields. onPaymentResult receives the outcome, and only a
 * completed payment is recorded as a transaction using the stored paymentID.
 */
package com.dorvaza.onlinemp3.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.dorvaza.asyncTask.LoadGenerateKeys;
import com.dorvaza.interfaces.GenerateKeysListener;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.R;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

public class StripeActivity extends AppCompatActivity {

    PaymentSheet paymentSheet;
    ItemSubscriptionPlan itemSubscriptionPlan;
    String paymentGateway, stripePublisherKey,
            token, ephemeralKey, customer;
    ProgressDialog pDialog;
    Methods methods;
    SharedPref sharedPref;
    Button btnPay;
    TextView tv_desc, tv_plan_name, tv_payment_method;

    /**
     * Stays empty until the token response fills it, and is what loadAddTransaction receives after
     * a completed payment.
     */
    String paymentID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        pDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // The activity needs the "itemSubs" extra: if it is missing, the first getAmount call in
        // this method fails.
        itemSubscriptionPlan = (ItemSubscriptionPlan) intent.getSerializableExtra("itemSubs");
        paymentGateway = intent.getStringExtra("planGateway");
        stripePublisherKey = intent.getStringExtra("stripePublisherKey");

        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColorDark(getWindow());

        MaterialToolbar toolbar = findViewById(R.id.toolbar_payment);
        toolbar.setTitle(getString(R.string.payment));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnPay = findViewById(R.id.btn_pay);

        tv_plan_name = findViewById(R.id.tv_plan_name);
        tv_desc = findViewById(R.id.tv_desc);
        tv_payment_method = findViewById(R.id.tv_payment_method);

        // Builds the label from the pay string, the amount and the currency code, separated by
        // spaces; amount "9.99" and code "USD" give "<pay> 9.99 USD".
        btnPay.setText(getString(R.string.pay).concat(" ").concat(itemSubscriptionPlan.getAmount()).concat(" ").concat(itemSubscriptionPlan.getCurrencyCode()));
        tv_plan_name.setText(itemSubscriptionPlan.getTitle());
        tv_payment_method.setText("* ".concat(paymentGateway));
        // Three bullet lines: the device limit, whether ads are shown, and whether downloads are
        // allowed, each chosen by the plan's flags.
        tv_desc.setText(getString(R.string.bullet).concat(getString(R.string.listen_on))
                .concat(String.valueOf(itemSubscriptionPlan.getDeviceLimit())).concat(" ").concat(getString(R.string.devices)).concat("\n")
                .concat(getString(R.string.bullet))
                .concat(getString(itemSubscriptionPlan.isAdsOn() ? R.string.ads : R.string.no_ads).concat("\n")
                        .concat(getString(R.string.bullet)).concat(getString(itemSubscriptionPlan.isDownloadOn() ? R.string.download_songs : R.string.no_download_songs))));


        // The publishable key is set before the sheet is built. The sheet is created here in
        // onCreate because it registers for an activity result, which must happen before the
        // activity starts.
        PaymentConfiguration.init(this, stripePublisherKey);
        paymentSheet = new PaymentSheet(this, this::onPaymentResult);

        btnPay.setOnClickListener(view -> getToken());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs only when a network is available. The request carries the Stripe token endpoint and the
     * plan amount, and the listener handles the response on completion.
     */
    private void getToken() {
        if (methods.isNetworkAvailable()) {
            LoadGenerateKeys loadGenerateKeys = new LoadGenerateKeys(new GenerateKeysListener() {
                @Override
                public void onStart() {
                    pDialog.setMessage(getResources().getString(R.string.loading));
                    // The dialog cannot be dismissed by the user; onEnd closes it.
                    pDialog.setCancelable(false);
                    pDialog.show();
                }

                @Override
                public void onEnd(
                        String success,
                        String apiSuccess,
                        String message,
                        String razorPayOrderID,
                        String stripePaymentID,
                        String stripeToken,
                        String stripeEphemeralKey,
                        String stripeCustomer,
                        String braintreeToken,
                        String payumoneyHash,
                        String instamojoOrderID
                ) {
                    // Dismissed first, so the dialog closes on every outcome, including errors.
                    pDialog.dismiss();
                    // "success" reports whether the call itself worked, and "apiSuccess" whether
                    // the server accepted it. Each failure level gets its own message.
                    if (success.equals("1")) {
                        if (apiSuccess.equals("1")) {
                            // Proceeds when at least one of the four Stripe values is non-empty.
                            // Only when all four are empty is the token error shown.
                            if (!stripeToken.isEmpty() || !stripeEphemeralKey.isEmpty() || !stripeCustomer.isEmpty() || !stripePaymentID.isEmpty()) {
                                token = stripeToken;
                                ephemeralKey = stripeEphemeralKey;
                                paymentID = stripePaymentID;
                                customer = stripeCustomer;
                                startPayment();
                            } else {
                                showError(getString(R.string.err_generate_token));
                            }
                        } else {
                            Toast.makeText(StripeActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(StripeActivity.this, getString(R.string.err_server), Toast.LENGTH_SHORT).show();
                    }
                }
            }, methods.getAPIRequest(Constant.METHOD_STRIPE_TOKEN, 0, "", "", itemSubscriptionPlan.getAmount(),
                    "", "", "", "", "", "", "", "", "", "", "", "", null));

            // The endpoint is passed again with the gateway name, so the task can pick the Stripe
            // fields out of the response.
            loadGenerateKeys.doWork(Constant.METHOD_STRIPE_TOKEN, paymentGateway);

        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs getToken to have filled token, customer and ephemeralKey. The token is given to the
     * sheet as the payment intent client secret, and the customer with its ephemeral key lets the
     * sheet show that customer's saved payment methods.
     */
    public void startPayment() {
        paymentSheet.presentWithPaymentIntent(
                token,
                new PaymentSheet.Configuration(
                        getString(R.string.app_name),
                        new PaymentSheet.CustomerConfiguration(
                                customer,
                                ephemeralKey
                        )
                )
        );
    }

    /**
     * Cancelled and failed payments only show a message. A completed one records the plan, gateway
     * and paymentID through Methods.
     */
    private void onPaymentResult(final PaymentSheetResult paymentSheetResult) {

        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            showError(getString(R.string.err_payment_cancel));

        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            showError(getString(R.string.err_payment_failed));

        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            methods.loadAddTransaction(itemSubscriptionPlan, paymentGateway, paymentID);
        }
    }

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
