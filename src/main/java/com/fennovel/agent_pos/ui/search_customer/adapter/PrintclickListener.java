/*
 * Callback that PrinterListAdapter calls with a row's position after a click ticks its box.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

public interface PrintclickListener {
    void printShortClickListener(int position);
}
