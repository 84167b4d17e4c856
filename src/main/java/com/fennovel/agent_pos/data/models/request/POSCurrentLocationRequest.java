/*
 * Mutable request pairing a latitude and longitude with a meter number. All three are strings that
 * are never parsed, so any text, such as "abc", is kept as long as it is not null.
 */
package com.fennovel.agent_pos.data.models.request;

import kotlin.jvm.internal.Intrinsics;

public final class POSCurrentLocationRequest {

    private String latitude;
    private String longitude;
    private String meter_no;



    /**
     * Argument order is latitude, longitude, meter_no, and swapping the first two would pass every
     * check unnoticed.
     */
    public POSCurrentLocationRequest(String latitude, String longitude, String meter_no) {
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(meter_no, "meter_no");
        this.latitude = latitude;
        this.longitude = longitude;
        this.meter_no = meter_no;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getMeter_no() {
        return meter_no;
    }

    public final void setLatitude(String latitude) {
        Intrinsics.checkNotNullParameter(latitude, "<set-?>");
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        Intrinsics.checkNotNullParameter(longitude, "<set-?>");
        this.longitude = longitude;
    }

    /**
     * The meter number can be changed after construction under the same non-null rule.
     */
    public final void setMeter_no(String meter_no) {
        Intrinsics.checkNotNullParameter(meter_no, "<set-?>");
        this.meter_no = meter_no;
    }
}
