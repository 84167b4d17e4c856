/*
 * Mutable record of an integer alarm group, default 0, and two strings, a reading date and an
 * alarm name. Both strings start empty and their setters reject null, so neither is ever null.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHistory {
    private int alarm_group;
    private String reading_date = "";
    private String alarm_name = "";

    public final int getAlarm_group() {
        return this.alarm_group;
    }

    public final String getAlarm_name() {
        return this.alarm_name;
    }

    public final String getReading_date() {
        return this.reading_date;
    }

    public final void setAlarm_group(int alarm_group) {
        this.alarm_group = alarm_group;
    }

    public final void setAlarm_name(String alarm_name) {
        Intrinsics.checkNotNullParameter(alarm_name, "<set-?>");
        this.alarm_name = alarm_name;
    }

    public final void setReading_date(String reading_date) {
        Intrinsics.checkNotNullParameter(reading_date, "<set-?>");
        this.reading_date = reading_date;
    }
}
