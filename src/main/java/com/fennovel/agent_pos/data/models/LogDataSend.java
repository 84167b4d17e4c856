/*
 * Bundles a card group, prepaid code and card number with daily and hourly LogData lists, an
 * ErrorHistory alarm list, a CardHistory recharge list and a ServiceLog list into one object. All
 * eight fields are set together by the constructor, and every setter checks for null, so after
 * construction no field is ever null. The lists are held and returned by reference, never copied,
 * so whoever built them can still change what this object reports.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.models.request.LogData;

import java.util.ArrayList;
import java.util.List;

public final class LogDataSend {
    /**
     * The three strings are only checked for null; an empty string passes.
     */
    private String card_group;
    private String card_no;
    /**
     * Declared as List rather than ArrayList, so the daily and hourly logs can be any List
     * implementation, including an unmodifiable one.
     */
    private List<LogData> daily_log_list;
    private List<LogData> hour_log_list;
    /**
     * The three histories are declared as ArrayList, so callers must pass that concrete type.
     */
    private ArrayList<ErrorHistory> meter_alarm;
    private ArrayList<CardHistory> meter_recharge_history;
    private String prepaid_code;
    private ArrayList<ServiceLog> serviceLog;

    /**
     * Each argument is checked for null in parameter order before any field is assigned, so a null
     * argument throws before the object is partly filled.
     */
    public LogDataSend(String card_group, String prepaid_code, String card_no, List<LogData> daily_log_list, List<LogData> hour_log_list, ArrayList<ErrorHistory> meter_alarm, ArrayList<CardHistory> meter_recharge_history, ArrayList<ServiceLog> serviceLog) {
        Intrinsics.checkNotNullParameter(card_group, "card_group");
        Intrinsics.checkNotNullParameter(prepaid_code, "prepaid_code");
        Intrinsics.checkNotNullParameter(card_no, "card_no");
        Intrinsics.checkNotNullParameter(daily_log_list, "daily_log_list");
        Intrinsics.checkNotNullParameter(hour_log_list, "hour_log_list");
        Intrinsics.checkNotNullParameter(meter_alarm, "meter_alarm");
        Intrinsics.checkNotNullParameter(meter_recharge_history, "meter_recharge_history");
        Intrinsics.checkNotNullParameter(serviceLog, "serviceLog");
        // An empty list is valid for each collection; the object then carries no entries of that
        // kind.
        this.card_group = card_group;
        this.prepaid_code = prepaid_code;
        this.card_no = card_no;
        this.daily_log_list = daily_log_list;
        this.hour_log_list = hour_log_list;
        this.meter_alarm = meter_alarm;
        this.meter_recharge_history = meter_recharge_history;
        this.serviceLog = serviceLog;
    }

    public final String getCard_group() {
        return this.card_group;
    }

    public final String getCard_no() {
        return this.card_no;
    }

    /**
     * Returns the stored list itself; changes a caller makes to it are visible through this
     * object.
     */
    public final List<LogData> getDaily_log_list() {
        return this.daily_log_list;
    }

    public final List<LogData> getHour_log_list() {
        return this.hour_log_list;
    }

    public final ArrayList<ErrorHistory> getMeter_alarm() {
        return this.meter_alarm;
    }

    public final ArrayList<CardHistory> getMeter_recharge_history() {
        return this.meter_recharge_history;
    }

    public final String getPrepaid_code() {
        return this.prepaid_code;
    }

    public final ArrayList<ServiceLog> getServiceLog() {
        return this.serviceLog;
    }

    public final void setCard_group(String card_group) {
        Intrinsics.checkNotNullParameter(card_group, "<set-?>");
        this.card_group = card_group;
    }

    public final void setCard_no(String card_no) {
        Intrinsics.checkNotNullParameter(card_no, "<set-?>");
        this.card_no = card_no;
    }

    /**
     * Replaces the list reference; the previous list is not cleared or merged.
     */
    public final void setDaily_log_list(List<LogData> daily_log_list) {
        Intrinsics.checkNotNullParameter(daily_log_list, "<set-?>");
        this.daily_log_list = daily_log_list;
    }

    public final void setHour_log_list(List<LogData> hour_log_list) {
        Intrinsics.checkNotNullParameter(hour_log_list, "<set-?>");
        this.hour_log_list = hour_log_list;
    }

    public final void setMeter_alarm(ArrayList<ErrorHistory> meter_alarm) {
        Intrinsics.checkNotNullParameter(meter_alarm, "<set-?>");
        this.meter_alarm = meter_alarm;
    }

    public final void setMeter_recharge_history(ArrayList<CardHistory> meter_recharge_history) {
        Intrinsics.checkNotNullParameter(meter_recharge_history, "<set-?>");
        this.meter_recharge_history = meter_recharge_history;
    }

    public final void setPrepaid_code(String prepaid_code) {
        Intrinsics.checkNotNullParameter(prepaid_code, "<set-?>");
        this.prepaid_code = prepaid_code;
    }

    /**
     * Unlike the other fields, this one is camelCase, so anything that relies on field names sees
     * serviceLog here.
     */
    public final void setServiceLog(ArrayList<ServiceLog> serviceLog) {
        Intrinsics.checkNotNullParameter(serviceLog, "<set-?>");
        this.serviceLog = serviceLog;
    }
}
