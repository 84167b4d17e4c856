/*
 * Constructing it checks that the error type, error name and group number are all non-null,
 * throwing from Kotlin's Intrinsics at the first null one.
 */
package com.fennovel.agent_pos.data.models.dynamicModel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorModel {
    public ErrorModel(String errorType, String errorName, String groupNo) {
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        Intrinsics.checkNotNullParameter(errorName, "errorName");
        Intrinsics.checkNotNullParameter(groupNo, "groupNo");
    }
}
