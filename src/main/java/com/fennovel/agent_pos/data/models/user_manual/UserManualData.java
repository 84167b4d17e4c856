/*
 * Holds one user-manual record as eight immutable strings, fixed by the constructor and read back
 * through getters; nothing is parsed or validated, so fields such as timestamp or status_id keep
 * exactly the text supplied, null included.
 */
package com.fennovel.agent_pos.data.models.user_manual;

/**
 * Final class with only final fields and no setters, so an instance never changes after
 * construction and cannot be subclassed.
 */
public final class UserManualData {
    private final String setting_id;
    private final String timestamp;
    private final String description;
    private final String value;
    private final String type;
    private final String status_id;
    private final String agent;
    private final String user;


    /**
     * All eight parameters are Strings, so swapping two arguments still compiles; the order here
     * must match the field each value lands in.
     */
    public UserManualData(
            String setting_id,
            String timestamp,
            String description,
            String value,
            String type,
            String status_id,
            String agent,
            String user
    ){
        this.setting_id = setting_id;
        this.timestamp = timestamp;
        this.description = description;
        this.value = value;
        this.type = type;
        this.status_id = status_id;
        this.agent = agent;
        this.user = user;
    }

    public final String getAgent() {
        return this.agent;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSetting_id() {
        return this.setting_id;
    }

    public final String getStatus_id() {
        return this.status_id;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getValue() {
        return this.value;
    }
}
