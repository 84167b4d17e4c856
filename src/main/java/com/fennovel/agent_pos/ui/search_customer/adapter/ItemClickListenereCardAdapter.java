/*
 * Single-method callback that receives the adapter position of a clicked item.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

public interface ItemClickListenereCardAdapter {
    void onItemClick(int position);
}
