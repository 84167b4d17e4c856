/*
 * Declares the single method that injects dependencies into a SalesHistoryFragment.
 */
package com.fennovel.agent_pos.ui.salesHistory;

public interface SalesHistoryFragment_GeneratedInjector {
  void injectSalesHistoryFragment(SalesHistoryFragment salesHistoryFragment);
}
