/*
 * Extends the CinetPay SDK activity. It reads the plan, keys, transaction ID, amount and customer
 * details from the launching intent and registers a CinetPayWebAppInterface built from them on the
 * inherited mWebView. The page in that web view can then call the interface's methods through the
 * name "Android".
 */
package com.dorvaza.onlinemp3.payment;

import android.content.Intent;
import android.os.Bundle;

import com.cinetpay.androidsdk.CinetPayActivity;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.utils.Methods;
import com.dorvaza.utils.SharedPref;

public class CinetpayActivity extends CinetPayActivity {

    Methods methods;
    SharedPref sharedPref;
    ItemSubscriptionPlan itemSubscriptionPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        methods = new Methods(this);
        sharedPref = new SharedPref(this);

        Intent intent = getIntent();
        // The itemSubs extra must be present, because getId is called on it without a check below.
        itemSubscriptionPlan = (ItemSubscriptionPlan) intent.getSerializableExtra("itemSubs");
        String api_key = intent.getStringExtra("api_key");
        String site_id = intent.getStringExtra("site_id");
        String transaction_id = intent.getStringExtra("transaction_id");
        // The amount arrives as text and is truncated to a whole number: "1500.75" becomes 1500. A
        // missing or non-numeric extra throws here.
        int amount = (int) Double.parseDouble(intent.getStringExtra("amount"));
        String currency = intent.getStringExtra("currency");
        String description = intent.getStringExtra("description");
        String channels = intent.getStringExtra("channels");
        String customer_name = intent.getStringExtra("customer_name");
        String customer_surname = intent.getStringExtra("customer_surname");
        String customer_email = intent.getStringExtra("customer_email");
        // The gateway name and plan ID are passed to the interface along with the payment fields.
        String customer_gateway_name = intent.getStringExtra("planGateway");
        String customer_plan_id = itemSubscriptionPlan.getId();

        // What gets registered is the result of the chained setters, so the channels and customer
        // fields are set before the page can call in.
        mWebView.addJavascriptInterface(new CinetPayWebAppInterface(this,itemSubscriptionPlan, api_key, site_id,
                        transaction_id, amount, currency, description, customer_gateway_name, customer_plan_id)
                        //Required parameter for Mobile Money Payment
                        .setChannels(channels)
                        //Pass the customer's name
                        .setCustomerName(customer_name)
                        //Pass the customer's surname
                        .setCustomerSurname(customer_surname)
                        //Passer l'adresse email du client
                        .setCustomerEmail(customer_email),
                //Nom de l'interface pour accéder aux méthodes dans cette classe
                "Android");
    }
}
