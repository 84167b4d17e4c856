/*
 * Declares PaymentValidationRepository, an interface with no methods that PaymentValidationRepoImp
 * implements.
 */
package com.fennovel.agent_pos.repository.paymentValidation;

public interface PaymentValidationRepository {
}
