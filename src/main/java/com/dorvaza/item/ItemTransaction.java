/*
 * Holds one past payment as AdapterTransaction shows it: plan name, amount, gateway, payment id
 * and date, all as text from the reply. The values are fixed at construction.
 */
package com.dorvaza.item;

public class ItemTransaction {

    private final String planName, amount, gateway, paymentID, date;

    public ItemTransaction(String planName, String amount, String gateway, String paymentID, String date) {
        this.planName = planName;
        this.amount = amount;
        this.gateway = gateway;
        this.paymentID = paymentID;
        this.date = date;
    }

    public String getPlanName() {
        return planName;
    }

    public String getAmount() {
        return amount;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getDate() {
        return date;
    }
}
