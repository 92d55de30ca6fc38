package com.stripe.android.paymentelement.embedded.form;

import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;

/** Stand-in for Stripe's form-activity registrar: holds the handler it registers. */
public class DefaultFormActivityConfirmationHandlerRegistrar {

    public final ConfirmationHandler confirmationHandler;

    public DefaultFormActivityConfirmationHandlerRegistrar(ConfirmationHandler confirmationHandler) {
        this.confirmationHandler = confirmationHandler;
    }
}
