/*
 * Lets an adapter report a tapped row's position, or that no rows remain.
 */
package com.dorvaza.interfaces;

public interface ClickListenerCallback {
    void onClick(int position);

    void onItemZero();
}
