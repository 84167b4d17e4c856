/*
 * Constructing it requires non-null type name and date-and-time strings, while the int id is a
 * primitive and takes any value.
 */
package com.fennovel.agent_pos.data.models.dynamicModel;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryModel {
    public HistoryModel(int id, String typeName, String dateAndTime) {
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        Intrinsics.checkNotNullParameter(dateAndTime, "dateAndTime");
    }
}
