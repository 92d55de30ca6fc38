/*
 * Declares the one callback run when showing an ad has completed.
 */
package com.dorvaza.interfaces;

public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
