/*
 * Implemented by the generated component; Hilt_RefundFragment casts to it to inject
 * RefundFragment.
 */
package com.fennovel.agent_pos.ui.refund;

public interface RefundFragment_GeneratedInjector {
  void injectRefundFragment(RefundFragment refundFragment);
}
