/*
 * Callback interface that receives the position of a clicked item.
 */
package com.fennovel.agent_pos.ui.salesHistory;

public interface ItemClickListenere {
  public void onItemClick(int pos);
}
