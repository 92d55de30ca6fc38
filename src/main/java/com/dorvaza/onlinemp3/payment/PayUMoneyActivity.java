package com.dorvaza.onlinemp3.payment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * PaymentMethodActivity routes to this gateway; its screen belongs to the larger app.
 */
public class PayUMoneyActivity extends AppCompatActivity {
}
