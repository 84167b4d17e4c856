/*
 * Keeps the ApiInterface passed to its constructor in a final field and adds no methods of its
 * own.
 */
package com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class MeterCurrentLocationRepositoryImp
  implements MeterCurrentLocationRepository
{
  private final ApiInterface api;
  
  public MeterCurrentLocationRepositoryImp(ApiInterface api)
  {
    // Throws at once if api is null, before the field is assigned.
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }
}
