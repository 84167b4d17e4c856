package com.fennovel.agent_pos.data.models.request;

import kotlinruntime.KotlinIntrinsics;

public final class POSStationCurrentLocationRequest {

    private String lat;
    private String lon;



    /**
     * lat comes before lon. Both are Strings with no format or range check, and neither may be
     * null.
     */
    public POSStationCurrentLocationRequest(String lat, String lon) {
        KotlinIntrinsics.checkNotNullParameter(lat, "lat");
        KotlinIntrinsics.checkNotNullParameter(lon, "lon");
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
        KotlinIntrinsics.checkNotNullParameter(lat, "<set-?>");
        this.lat = lat;
    }

    public final void setLon(String lon) {
        KotlinIntrinsics.checkNotNullParameter(lon, "<set-?>");
        this.lon = lon;
    }
}
