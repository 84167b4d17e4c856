/*
 * Declares a method-free type that PaymentInvoiceRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.paymentInvoice;

public abstract interface PaymentInvoiceRepository {}
