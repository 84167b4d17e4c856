/*
 * Callback receiving the adapter position of a clicked row.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

public interface ItemClickListenere {
    void onItemClick(int position);

}
