package com.fennovel.agent_pos.data.models.dynamicModel;

import kotlinruntime.KotlinIntrinsics;

public final class HistoryModel {
    /**
     * id is a primitive and cannot be null; both strings must be non-null.
     */
    public HistoryModel(int id, String typeName, String dateAndTime) {
        KotlinIntrinsics.checkNotNullParameter(typeName, "typeName");
        KotlinIntrinsics.checkNotNullParameter(dateAndTime, "dateAndTime");
    }
}
