package com.fennovel.agent_pos.repository.paymentCancel;

import support.KotlinIntrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Holds the ApiInterface in a final field; it is null-checked before assignment.
 */
public final class PaymentCancelRepoImp
  implements PaymentCancelRepository
{
  private final ApiInterface api;
  
  public PaymentCancelRepoImp(ApiInterface api)
  {
    KotlinIntrinsics.requireNonNullParameter(api, "api");
    this.api = api;
  }
}
