/*
 * Stores the ApiInterface passed to its constructor in a final field; the class defines no other
 * members.
 */
package com.fennovel.agent_pos.repository.inspectCard;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class InspectCardRepositoryImp
  implements InspectCardRepository
{
  private final ApiInterface apiInterface;
  
  public InspectCardRepositoryImp(ApiInterface apiInterface)
  {
    // Throws immediately on a null apiInterface, so the field is never left null.
    Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
    this.apiInterface = apiInterface;
  }
}
