package com.fennovel.agent_pos.repository.payment;

import support.KotlinIntrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Holds the ApiInterface in a final field; it is null-checked before assignment.
 */
public final class PaymentRepositoryImp
  implements PaymentRepository
{
  private final ApiInterface api;
  
  public PaymentRepositoryImp(ApiInterface api)
  {
    KotlinIntrinsics.requireNonNullParameter(api, "api");
    this.api = api;
  }
}
