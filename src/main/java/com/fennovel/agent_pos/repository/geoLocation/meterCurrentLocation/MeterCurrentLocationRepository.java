/*
 * Declares a method-free type that MeterCurrentLocationRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation;

public abstract interface MeterCurrentLocationRepository {}
