/*
 * Receives the payment-settings call's start and outcome, with the gateways parsed from the reply.
 */
package com.dorvaza.interfaces;

import com.dorvaza.item.ItemPaymentMethod;

import java.util.ArrayList;

public interface PaymentMethodListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemPaymentMethod> arrayListPaymentMethods);
}
