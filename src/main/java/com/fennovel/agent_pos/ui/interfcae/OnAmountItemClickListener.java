/*
 * Callback for when a user picks an amount, passed as a string.
 */
package com.fennovel.agent_pos.ui.interfcae;

public interface OnAmountItemClickListener {
    void selectAmountItem(String amount);
}
