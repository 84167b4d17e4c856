/*
 * Mutable pair of lat and lon strings, both null-checked on construction and in each setter, with
 * no numeric or range validation.
 */
package com.fennovel.agent_pos.data.models.request;

import kotlin.jvm.internal.Intrinsics;

public final class POSStationCurrentLocationRequest {

    private String lat;
    private String lon;



    /**
     * A null lat throws before lon is checked.
     */
    public POSStationCurrentLocationRequest(String lat, String lon) {
        Intrinsics.checkNotNullParameter(lat, "lat");
        Intrinsics.checkNotNullParameter(lon, "lon");
        this.lat = lat;
        this.lon = lon;
    }

    public final String getLat() {
        return lat;
    }

    public final String getLon() {
        return lon;
    }

    public final void setLat(String lat) {
        Intrinsics.checkNotNullParameter(lat, "<set-?>");
        this.lat = lat;
    }

    public final void setLon(String lon) {
        Intrinsics.checkNotNullParameter(lon, "<set-?>");
        this.lon = lon;
    }
}
