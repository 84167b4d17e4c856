package com.fennovel.agent_pos.data.models.response;

import kotlinruntime.KotlinIntrinsics;

/**
 * Immutable. id is the only numeric field; the other identifiers are Strings.
 */
public final class Pos {

    private final String device;
    private final int id;
    private final String pos_id;
    private final String pos_station_id;
    private final String pos_type_id;



    /**
     * Order is id, pos_type_id, pos_station_id, pos_id, device. The four String ids look the same
     * to the compiler, so call sites must keep this order.
     */
    public Pos(int id, String pos_type_id, String pos_station_id, String pos_id, String device) {
        KotlinIntrinsics.checkNotNullParameter(pos_type_id, "pos_type_id");
        KotlinIntrinsics.checkNotNullParameter(pos_station_id, "pos_station_id");
        KotlinIntrinsics.checkNotNullParameter(pos_id, "pos_id");
        KotlinIntrinsics.checkNotNullParameter(device, "device");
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
