/*
 * Declares a method-free type that PaymentCancelRepoImp implements.
 */
package com.fennovel.agent_pos.repository.paymentCancel;

public abstract interface PaymentCancelRepository {}
