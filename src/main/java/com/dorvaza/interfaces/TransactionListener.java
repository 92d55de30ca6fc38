/*
 * Receives the transaction-list call's start and outcome, with the parsed transactions, which is
 * empty when the reply has none.
 */
package com.dorvaza.interfaces;

import com.dorvaza.item.ItemTransaction;

import java.util.ArrayList;

public interface TransactionListener {
    void onStart();

    void onEnd(String success, String apiSuccess, String message, ArrayList<ItemTransaction> arrayListTransaction);
}
