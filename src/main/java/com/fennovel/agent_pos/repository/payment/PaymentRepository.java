/*
 * Declares a method-free type that PaymentRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.payment;

public abstract interface PaymentRepository {}
