package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for Braintree's Drop-in client, a billing service: it asks the provider for a client
 * token, then answers unpaid (the user cancelled), unless a test's own call has set the nonce that
 * the next Drop-in returns.
 */
public class DropInClient {

    private static String nextNonce;
    private final ClientTokenProvider clientTokenProvider;
    private DropInListener listener;

    public DropInClient(FragmentActivity activity, ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    /** For tests only: the nonce that the next Drop-in hands back as paid. */
    public static void setNextNonce(String nonce) {
        nextNonce = nonce;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    public void launchDropIn(DropInRequest dropInRequest) {
        clientTokenProvider.getClientToken(clientToken -> new Handler(Looper.getMainLooper()).post(() -> {
            String nonce = nextNonce;
            nextNonce = null;
            if (nonce == null) {
                listener.onDropInFailure(new Exception("User canceled Drop-in."));
            } else {
                listener.onDropInSuccess(new DropInResult(nonce));
            }
        }));
    }
}
