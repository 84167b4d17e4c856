/*
 * Immutable record of an int id and four string identifiers: POS type, station, POS id and device.
 * Each string is checked for null once in the constructor, and the fields are final, so the
 * getters keep returning those values.
 */
package com.fennovel.agent_pos.data.models.response;

import kotlin.jvm.internal.Intrinsics;

public final class Pos {

    private final String device;
    private final int id;
    private final String pos_id;
    private final String pos_station_id;
    private final String pos_type_id;



    /**
     * Order is id, pos_type_id, pos_station_id, pos_id, device. The four are all strings, so
     * swapping two still compiles and passes the checks.
     */
    public Pos(int id, String pos_type_id, String pos_station_id, String pos_id, String device) {
        Intrinsics.checkNotNullParameter(pos_type_id, "pos_type_id");
        Intrinsics.checkNotNullParameter(pos_station_id, "pos_station_id");
        Intrinsics.checkNotNullParameter(pos_id, "pos_id");
        Intrinsics.checkNotNullParameter(device, "device");
        this.id = id;
        this.pos_type_id = pos_type_id;
        this.pos_station_id = pos_station_id;
        this.pos_id = pos_id;
        this.device = device;
    }

    public final String getDevice() {
        return device;
    }

    public final int getId() {
        return id;
    }

    public final String getPos_id() {
        return pos_id;
    }

    public final String getPos_station_id() {
        return pos_station_id;
    }

    public final String getPos_type_id() {
        return pos_type_id;
    }
}
