/*
 * Gson-mapped holder whose @SerializedName keys match the JSON field names. Unlike the
 * Kotlin-style models, it performs no null checks, so every getter may return null.
 */
package com.fennovel.agent_pos.data.models.response.login;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("text")
    private String text;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("device")
    private String device;
    /**
     * The constructor never sets this field and no setter exists, so it stays null unless Gson
     * fills it by reflection during deserialization.
     */
    @SerializedName("payment_incomplete_histories")
    private String payment_incomplete_histories;


    /**
     * Null arguments are stored as given.
     */
    public Message(String text, String username, String password, String device) {
        this.text = text;
        this.username = username;
        this.password = password;
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public String getPassword() {
        return password;
    }

    public String getPayment_incomplete_histories() {
        return payment_incomplete_histories;
    }

    public String getText() {
        return text;
    }

    public String getUsername() {
        return username;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
