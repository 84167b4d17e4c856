/*
 * Declares a method-free type that PaymentIncompleteRepoImp implements.
 */
package com.fennovel.agent_pos.repository.paymentIncomplete;

public abstract interface PaymentIncompleteRepository {}
