/*
 * Keeps the ApiInterface passed to its constructor in a final field; the class exposes no further
 * members.
 */
package com.fennovel.agent_pos.repository.paymentInvoice;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PaymentInvoiceRepositoryImp
  implements PaymentInvoiceRepository
{
  private final ApiInterface apiInterface;
  
  public PaymentInvoiceRepositoryImp(ApiInterface apiInterface)
  {
    // Throws right away if apiInterface is null, so the field is never left null.
    Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
    this.apiInterface = apiInterface;
  }
}
