/*
 * Keeps the ApiInterface passed in at construction in a final field and defines nothing else.
 */
package com.fennovel.agent_pos.repository.payment;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PaymentRepositoryImp
  implements PaymentRepository
{
  private final ApiInterface api;
  
  public PaymentRepositoryImp(ApiInterface api)
  {
    // Throws at once on a null api.
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }
}
