/*
 * Mutable request holding a new device, a username and a device_change string. The constructor and
 * every setter reject null through Kotlin's Intrinsics, and the fields are private, so the getters
 * never return null. Empty strings are still accepted.
 */
package com.fennovel.agent_pos.data.models.request;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRequest {

    private String device_change;
    private String new_device;
    private String username;



    /**
     * Arguments come in the order new_device, username, device_change, which differs from the
     * field order, so positional callers must follow this signature.
     */
    public DeviceRequest(String new_device, String username, String device_change) {
        Intrinsics.checkNotNullParameter(new_device, "new_device");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(device_change, "device_change");
        this.new_device = new_device;
        this.username = username;
        this.device_change = device_change;
    }

    public final String getDevice_change() {
        return device_change;
    }

    public final String getNew_device() {
        return new_device;
    }

    public final String getUsername() {
        return username;
    }

    /**
     * "<set-?>" is the name that the null-check error reports for a setter's argument.
     */
    public final void setDevice_change(String device_change) {
        Intrinsics.checkNotNullParameter(device_change, "<set-?>");
        this.device_change = device_change;
    }

    public final void setNew_device(String new_device) {
        Intrinsics.checkNotNullParameter(new_device, "<set-?>");
        this.new_device = new_device;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }
}
