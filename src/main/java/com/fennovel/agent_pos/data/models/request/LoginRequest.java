/*
 * Mutable login payload of username, password, device and token strings. Each is null-checked in
 * the constructor and again in its setter, so a built object never holds a null and each getter
 * returns the value most recently stored.
 */
package com.fennovel.agent_pos.data.models.request;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {

    private String device;
    private String password;
    private String token;
    private String username;



    /**
     * All four checks run before any field is assigned, so a null anywhere throws without leaving
     * a partly filled object.
     */
    public LoginRequest(String username, String password, String device, String token) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(token, "token");
        this.username = username;
        this.password = password;
        this.device = device;
        this.token = token;
    }

    public final String getDevice() {
        return device;
    }

    public final String getPassword() {
        return password;
    }

    public final String getToken() {
        return token;
    }

    public final String getUsername() {
        return username;
    }

    public final void setDevice(String device) {
        Intrinsics.checkNotNullParameter(device, "<set-?>");
        this.device = device;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    /**
     * Replacing the token follows the same non-null rule as the constructor, though an empty
     * string still passes.
     */
    public final void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }
}
