/*
 * Shows the subscription plan the caller passed in, loads the available payment gateways from the
 * server, and on the pay button opens the screen for the chosen gateway with its keys and the
 * plan. The plan arrives under the "item" extra and is read at once in onCreate.
 * loadPaymentMethods fills arrayList and creates the adapter, and the pay listener reads the
 * selection from that adapter. Until the load succeeds the adapter is null, so pressing pay only
 * shows a toast. Every launched intent also carries the gateway name as "planGateway" and the plan
 * as "itemSubs".
 */
package com.dorvaza.onlinemp3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dorvaza.adapter.AdapterPaymentMethods;
import com.dorvaza.asyncTask.LoadPaymentDetails;
import com.dorvaza.interfaces.PaymentMethodListener;
import com.dorvaza.item.ItemPage;
import com.dorvaza.item.ItemPaymentMethod;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.payment.CinetpayActivity;
import com.dorvaza.onlinemp3.payment.FlutterwaveActivity;
import com.dorvaza.onlinemp3.payment.InstamojoActivity;
import com.dorvaza.onlinemp3.payment.PayUMoneyActivity;
import com.dorvaza.onlinemp3.payment.PaypalActivity;
import com.dorvaza.onlinemp3.payment.PaystackActivity;
import com.dorvaza.onlinemp3.payment.RazorPayActivity;
import com.dorvaza.onlinemp3.payment.StripeActivity;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Date;

public class PaymentMethodActivity extends AppCompatActivity {

    RecyclerView rv_payment;
    MaterialButton btn_payment;
    /**
     * Gateways as returned by the server; indexed by the adapter's selected position.
     */
    ArrayList<ItemPaymentMethod> arrayList = new ArrayList<>();
    AdapterPaymentMethods adapterPaymentMethods;
    /**
     * Read in onCreate for the header texts and forwarded to every gateway screen.
     */
    ItemSubscriptionPlan itemSubscriptionPlan;
    CircularProgressBar progressBar;
    TextView tv_subs_title, tv_subs_amount, tv_subs_duration;
    Methods methods;
    ImageView iv_close;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);

        // Precondition: the caller must supply "item", since the header setText calls below
        // dereference it without a check.
        itemSubscriptionPlan = (ItemSubscriptionPlan) getIntent().getSerializableExtra("item");
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        sharedPref = new SharedPref(this);

        rv_payment = findViewById(R.id.rv_payment);
        btn_payment = findViewById(R.id.btn_payment);
        progressBar = findViewById(R.id.pb_payment);
        tv_subs_title = findViewById(R.id.tv_subs_plan_title);
        tv_subs_amount = findViewById(R.id.tv_subs_plan_amount);
        tv_subs_duration = findViewById(R.id.tv_subs_plan_duration);
        iv_close = findViewById(R.id.iv_payment_close);

        rv_payment.setLayoutManager(new LinearLayoutManager(this));

        tv_subs_title.setText(itemSubscriptionPlan.getTitle());
        // Amount then currency code with one space, e.g. amount "9.99" and code "USD" display as
        // "9.99 USD".
        tv_subs_amount.setText(itemSubscriptionPlan.getAmount().concat(" ").concat(
                itemSubscriptionPlan.getCurrencyCode()));
        tv_subs_duration.setText(itemSubscriptionPlan.getDuration());

        iv_close.setOnClickListener(view -> onBackPressed());

        btn_payment.setOnClickListener(view -> {
            Intent intent;
            // A null adapter means the list has not loaded, and -1 means no row is chosen; both
            // lead to the toast below.
            if (adapterPaymentMethods != null && adapterPaymentMethods.getSelectedPos() != -1) {
                // Matches the server's gateway name exactly and case-sensitively; a name matching
                // no case goes to default.
                switch (arrayList.get(adapterPaymentMethods.getSelectedPos()).getName()) {
                    case "Paypal":
                        intent = new Intent(PaymentMethodActivity.this,
                                PaypalActivity.class);
                        // The sandbox flag comes from the selected entry, so the gateway screen
                        // runs in the mode the server set.
                        intent.putExtra("isSandbox",arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .isPaypalSandbox());
                        break;

                    case "Stripe":
                        intent = new Intent(PaymentMethodActivity.this,
                                StripeActivity.class);
                        intent.putExtra("stripePublisherKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getStripePublisherKey());
                        break;

                    case "Razorpay":
                        intent = new Intent(PaymentMethodActivity.this,
                                RazorPayActivity.class);
                        intent.putExtra("razorPayKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getRazorpayKey());
                        break;

                    case "Instamojo":
                        intent = new Intent(PaymentMethodActivity.this,
                                InstamojoActivity.class);
                        intent.putExtra("isSandbox",arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .isInstamojoSandBox());
                        break;

                    case "Paystack":
                        intent = new Intent(PaymentMethodActivity.this,
                                PaystackActivity.class);
                        intent.putExtra("payStackPublicKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getPaystackPublicKey());
                        break;

                    // This gateway needs a merchant id, a merchant key and a sandbox flag, all
                    // taken from the same entry.
                    case "PayUMoney":
                        intent = new Intent(PaymentMethodActivity.this,
                                PayUMoneyActivity.class);
                        intent.putExtra("payUMoneyMerchantId", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getPayUMoneyMerchantId());
                        intent.putExtra("payUMoneyMerchantKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getPayUMoneyMerchantKey());
                        intent.putExtra("isSandbox", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .isPayUMoneySandbox());
                        break;

                    // Both the public key and the encryption key are passed, read from the
                    // selected entry.
                    case "Flutterwave":
                        intent = new Intent(PaymentMethodActivity.this,
                                FlutterwaveActivity.class);
                        intent.putExtra("flutterwavePublicKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getFlutterWavePublicKey());
                        intent.putExtra("flutterwaveEncryptKey", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getFlutterWaveEncryptionKey());
                        break;

                    case "CinetPay":
                        // Milliseconds since the epoch at tap time, so ids differ between taps
                        // only if they fall in different milliseconds.
                        String transaction_id = String.valueOf(new Date().getTime());

                        intent = new Intent(PaymentMethodActivity.this,
                                CinetpayActivity.class);
                        // This screen also receives the plan's amount, currency and title as
                        // separate extras, plus a fixed channel value, besides the plan object
                        // added below.
                        intent.putExtra("api_key", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getCinetPayApiKey());
                        intent.putExtra("site_id", arrayList
                                .get(adapterPaymentMethods.getSelectedPos())
                                .getCinetPaySiteId());
                        intent.putExtra("transaction_id", transaction_id);
                        intent.putExtra("amount", itemSubscriptionPlan.getAmount());
                        intent.putExtra("currency", itemSubscriptionPlan.getCurrencyCode());
                        intent.putExtra("description", itemSubscriptionPlan.getTitle());
                        intent.putExtra("channels","MOBILE_MONEY");
                        break;

                    case "Bank Transfer":
                        intent = new Intent(PaymentMethodActivity.this,
                                WebViewActivity.class);
                        // Bank transfer opens the web view with a page whose id is "0", whose
                        // title is the gateway name and whose body is the entry's transfer info.
                        intent.putExtra("item", new ItemPage("0", arrayList
                                .get(adapterPaymentMethods.getSelectedPos()).getName(),
                                arrayList.get(adapterPaymentMethods.getSelectedPos())
                                        .getBankTransferInfo()));
                        break;

                    // An unmatched name still gets an activity, so intent is always set before the
                    // shared extras below.
                    default:
                        intent = new Intent(PaymentMethodActivity.this,
                                RazorPayActivity.class);
                        break;
                }
                // Added after the switch so every branch carries the gateway name and the plan.
                intent.putExtra("planGateway", arrayList.get(adapterPaymentMethods.getSelectedPos()).getName());
                intent.putExtra("itemSubs", itemSubscriptionPlan);
                // This screen is not finished, so returning from the gateway screen lands back
                // here.
                startActivity(intent);
            } else {
                Toast.makeText(PaymentMethodActivity.this,
                        getString(R.string.err_select_payment_method), Toast.LENGTH_SHORT).show();
            }
        });

        loadPaymentMethods();
    }

    /**
     * Offline, only a toast appears, and the pay button keeps reporting no selection because the
     * adapter stays null.
     */
    private void loadPaymentMethods() {
        if (methods.isNetworkAvailable()) {
            LoadPaymentDetails loadPaymentDetails = new LoadPaymentDetails(new PaymentMethodListener() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message,
                                  ArrayList<ItemPaymentMethod> arrayListPaymentMethods) {
                    progressBar.setVisibility(View.GONE);
                    if (success.equals("1")) {
                        // Rows are appended and a new adapter is created over the shared list; a
                        // failed load leaves the adapter unset.
                        arrayList.addAll(arrayListPaymentMethods);
                        adapterPaymentMethods = new AdapterPaymentMethods(PaymentMethodActivity.this, arrayList);
                        rv_payment.setAdapter(adapterPaymentMethods);
                    } else {
                        Toast.makeText(PaymentMethodActivity.this, getString(R.string.err_server),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }, methods.getAPIRequest(Constant.METHOD_PAYMENT_METHOD,
                    0, "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    null));

            loadPaymentDetails.doWork(Constant.METHOD_PAYMENT_METHOD);
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
