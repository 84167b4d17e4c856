package com.fennovel.agent_pos.data.models.dynamicModel;

import kotlinruntime.KotlinIntrinsics;

public final class ErrorModel {
    /**
     * All three strings, groupNo included, must be non-null when the model is built.
     */
    public ErrorModel(String errorType, String errorName, String groupNo) {
        KotlinIntrinsics.checkNotNullParameter(errorType, "errorType");
        KotlinIntrinsics.checkNotNullParameter(errorName, "errorName");
        KotlinIntrinsics.checkNotNullParameter(groupNo, "groupNo");
    }
}
