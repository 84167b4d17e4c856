/*
 * Callback interface with one method that receives an int named i.
 */
package com.fennovel.agent_pos.repository;

public interface ItemClickListener {
    void onItemClick(int i);
}
