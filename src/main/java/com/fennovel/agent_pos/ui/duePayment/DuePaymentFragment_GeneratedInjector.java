/*
 * Declares the call a component uses to inject a DuePaymentFragment's dependencies.
 */
package com.fennovel.agent_pos.ui.duePayment;

public interface DuePaymentFragment_GeneratedInjector {
  void injectDuePaymentFragment(DuePaymentFragment duePaymentFragment);
}
