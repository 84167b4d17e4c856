/*
 * Declares PaymentCallBackRepository, an interface with no methods that
 * PaymentCallBackRepositoryImpl implements.
 */
package com.fennovel.agent_pos.repository.payment_callback;

public interface PaymentCallBackRepository {
}
