/*
 * Stores the ApiInterface supplied at construction in a final field; the class adds no other
 * members.
 */
package com.fennovel.agent_pos.repository.paymentCancel;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PaymentCancelRepoImp
  implements PaymentCancelRepository
{
  private final ApiInterface api;
  
  public PaymentCancelRepoImp(ApiInterface api)
  {
    // Throws right away if api is null.
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }
}
