/*
 * Runs a Braintree Drop-in checkout with PayPal for the subscription plan passed in the intent.
 * onCreate fills in the plan summary, creates the DropInClient with a TokenProvider, and launches
 * Drop-in at once. The SDK then asks TokenProvider for a client token, which getToken fetches from
 * the server and also stores in authToken. A successful Drop-in yields a payment nonce, which
 * getCheckout sends to the server with the plan amount. A non-empty payment ID returned from that
 * call is handed to methods.loadAddTransaction with the plan and gateway.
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

import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvaza.asyncTask.LoadBraintreeCheckout;
import com.dorvaza.asyncTask.LoadGenerateKeys;
import com.dorvaza.interfaces.BraintreeCheckoutListener;
import com.dorvaza.interfaces.GenerateKeysListener;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.R;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

import java.util.Objects;

import okhttp3.RequestBody;

public class PaypalActivity extends AppCompatActivity {

    Methods methods;
    SharedPref sharedPref;
    ItemSubscriptionPlan itemSubscriptionPlan;
    DropInClient dropInClient;
    /**
     * Starts empty and is set only when getToken receives a non-empty token; the pay button uses
     * this to tell whether Drop-in can be launched.
     */
    String authToken = "";
    boolean isSandbox;
    String paymentGateway;
    ProgressDialog pDialog;
    Button btnPay;
    TextView tv_plan_name, tv_desc, tv_payment_method;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        pDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        itemSubscriptionPlan = (ItemSubscriptionPlan) intent.getSerializableExtra("itemSubs");
        paymentGateway = intent.getStringExtra("planGateway");
        isSandbox = intent.getBooleanExtra("isSandbox", false);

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

        // Joins the pay label, plan amount and currency code with spaces, so amount 4.99 with code
        // USD gives the label followed by " 4.99 USD".
        btnPay.setText(getString(R.string.pay).concat(" ").concat(itemSubscriptionPlan.getAmount()).concat(" ").concat(itemSubscriptionPlan.getCurrencyCode()));

        tv_plan_name.setText(itemSubscriptionPlan.getTitle());
        tv_payment_method.setText("* ".concat(paymentGateway));

        // Builds three bullet lines: the device limit, then ads or no ads, then downloads or no
        // downloads, each chosen by the plan's flags.
        tv_desc.setText(getString(R.string.bullet).concat(getString(R.string.listen_on)).concat(String.valueOf(itemSubscriptionPlan.getDeviceLimit())).concat(" ").concat(getString(R.string.devices)).concat("\n")
                .concat(getString(R.string.bullet)).concat(getString(itemSubscriptionPlan.isAdsOn() ? R.string.ads : R.string.no_ads)).concat("\n")
                .concat(getString(R.string.bullet)).concat(getString(itemSubscriptionPlan.isDownloadOn() ? R.string.download_songs : R.string.no_download_songs)));

        btnPay.setOnClickListener(view -> {
            // Before any token has arrived, a tap only shows an error and does not start Drop-in.
            if (!authToken.isEmpty())
                launchDropIn();
            else
                showError(getString(R.string.paypal_payment_error_3));
        });

        // Must come first, because launchDropIn uses dropInClient, which is created here.
        configureDropInClient();
        launchDropIn();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void configureDropInClient() {
        // Passing TokenProvider lets the SDK fetch the client token on demand, through getToken,
        // when Drop-in needs it.
        dropInClient = new DropInClient(this, new TokenProvider());
        dropInClient.setListener(new DropInListener() {
            @Override
            public void onDropInSuccess(@NonNull DropInResult dropInResult) {
                // requireNonNull throws if the result carries no nonce; otherwise the nonce's
                // string goes to the server checkout.
                getCheckout(Objects.requireNonNull(dropInResult.getPaymentMethodNonce()).getString());
            }

            @Override
            public void onDropInFailure(@NonNull Exception error) {
                showError(error.getMessage());
            }
        });
    }

    /**
     * Bridges the SDK's token request to getToken, which holds the callback until the server
     * answers.
     */
    private class TokenProvider implements ClientTokenProvider {
        @Override
        public void getClientToken(ClientTokenCallback clientTokenCallback) {
            getToken(clientTokenCallback);
        }
    }

    /**
     * The callback is called only when a non-empty token arrives; having no network, a failed
     * request or a non-"1" apiSuccess each just show a message.
     */
    private void getToken(final ClientTokenCallback clientTokenCallback) {
        if (methods.isNetworkAvailable()) {
            // Only the method constant is set; the server does not need any user or plan fields to
            // issue a token.
            RequestBody requestBody = methods.getAPIRequest(Constant.METHOD_BRAINTREE_TOKEN,
                    0, "", "","",
                    "", "", "", "", "",
                    "", "", "", "",
                    "", "", "",null);


            LoadGenerateKeys loadGenerateKeys = new LoadGenerateKeys(new GenerateKeysListener() {
                @Override
                public void onStart() {
                    pDialog.setMessage(getResources().getString(R.string.loading));
                    // A non-cancelable dialog stays up until onEnd dismisses it, which blocks taps
                    // while the token is fetched.
                    pDialog.setCancelable(false);
                    pDialog.show();
                }

                @Override
                public void onEnd(String success, String apiSuccess, String message, String razorPayOrderID, String stripePaymentID,
                                  String stripeToken, String stripeEphemeralKey, String stripeCustomer, String braintreeToken,
                                  String payumoneyHash, String instamojoOrderID) {
                    // Dismissed first, so the dialog closes on every outcome.
                    pDialog.dismiss();
                    if (success.equals("1")) {
                        if (apiSuccess.equals("1")) {
                            if (braintreeToken.isEmpty()) {
                                showError(getString(R.string.err_generate_token));
                            } else {
                                // Stored before the callback so that later taps on the pay button
                                // are accepted.
                                authToken = braintreeToken;
                                clientTokenCallback.onSuccess(braintreeToken);
                            }
                        } else {
                            Toast.makeText(PaypalActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PaypalActivity.this, getString(R.string.err_server), Toast.LENGTH_SHORT).show();
                    }
                }
            }, requestBody);
            // Unlike the other requests, the gateway name is also passed to doWork.
            loadGenerateKeys.doWork(Constant.METHOD_BRAINTREE_TOKEN, paymentGateway);
        } else
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
    }

    private void launchDropIn() {
        // The request carries only the PayPal checkout settings built from the plan.
        DropInRequest dropInRequest = new DropInRequest();
        dropInRequest.setPayPalRequest(getPaypalRequest());

        dropInClient.launchDropIn(dropInRequest);
    }

    private PayPalCheckoutRequest getPaypalRequest() {
        // Uses the plan's amount string and currency code; the "sale" intent asks PayPal to
        // capture the payment immediately rather than only authorise it.
        PayPalCheckoutRequest payPalCheckoutRequest = new PayPalCheckoutRequest(itemSubscriptionPlan.getAmount());
        payPalCheckoutRequest.setCurrencyCode(itemSubscriptionPlan.getCurrencyCode());
        payPalCheckoutRequest.setIntent("sale");
        return payPalCheckoutRequest;
    }

    private void getCheckout(String paymentNonce) {
        if (methods.isNetworkAvailable()) {
            // Fills the nonce and plan amount slots; the rest are blank.
            RequestBody requestBody = methods.getAPIRequest(Constant.METHOD_BRAINTREE_CHECKOUT,0,
                    paymentNonce, "", itemSubscriptionPlan.getAmount(),
                    "", "", "", "", "",
                    "", "", "","",
                    "", "", "",null);


            LoadBraintreeCheckout payPalCheckout = new LoadBraintreeCheckout(new BraintreeCheckoutListener() {
                @Override
                public void onStart() {
                    pDialog.setMessage(getResources().getString(R.string.loading));
                    pDialog.setCancelable(false);
                    pDialog.show();
                }

                @Override
                public void onEnd(String success, String apiSuccess, String message, String paymentID) {
                    pDialog.dismiss();
                    if (success.equals("1")) {
                        if (apiSuccess.equals("1")) {
                            // Only a non-empty payment ID leads to loadAddTransaction; an empty
                            // one shows the server's message instead.
                            if (!paymentID.isEmpty()) {
                                methods.loadAddTransaction(itemSubscriptionPlan, paymentGateway, paymentID);
                            } else {
                                showError(message);
                            }
                        } else {
                            showError(message);
                        }
                    } else {
                        // A failed request gets a generic server error rather than the server's
                        // message.
                        Toast.makeText(PaypalActivity.this, getString(R.string.err_server), Toast.LENGTH_SHORT).show();
                    }
                }
            }, requestBody);
            payPalCheckout.doWork(Constant.METHOD_BRAINTREE_CHECKOUT);
        } else
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
    }

    private void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

}
