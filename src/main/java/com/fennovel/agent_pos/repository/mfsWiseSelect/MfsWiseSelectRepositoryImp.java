/*
 * Holds the ApiInterface given at construction in a final field; the class exposes no further
 * members.
 */
package com.fennovel.agent_pos.repository.mfsWiseSelect;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class MfsWiseSelectRepositoryImp
  implements MfsWiseSelectRepository
{
  private final ApiInterface apiInterface;
  
  public MfsWiseSelectRepositoryImp(ApiInterface apiInterface)
  {
    // Throws right away if apiInterface is null, before anything is stored.
    Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
    this.apiInterface = apiInterface;
  }
}
