/*
 * Callback that reports which list position a user clicked.
 */
package com.fennovel.agent_pos.ui.interfcae;

public interface OnItemClickListener {
     public void itemClickListener(int position);
}
