package com.fennovel.agent_pos.data.models.request;

import kotlinruntime.KotlinIntrinsics;

/**
 * Login body. All four properties are non-null and can be replaced after construction.
 */
public final class LoginRequest {

    private String device;
    private String password;
    private String token;
    private String username;



    /**
     * Positional order is username, password, device, token. All four are Strings, so mixing two
     * of them up is not caught at compile time.
     */
    public LoginRequest(String username, String password, String device, String token) {
        KotlinIntrinsics.checkNotNullParameter(username, "username");
        KotlinIntrinsics.checkNotNullParameter(password, "password");
        KotlinIntrinsics.checkNotNullParameter(device, "device");
        KotlinIntrinsics.checkNotNullParameter(token, "token");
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
        KotlinIntrinsics.checkNotNullParameter(device, "<set-?>");
        this.device = device;
    }

    public final void setPassword(String password) {
        KotlinIntrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setToken(String token) {
        KotlinIntrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    public final void setUsername(String username) {
        KotlinIntrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }
}
