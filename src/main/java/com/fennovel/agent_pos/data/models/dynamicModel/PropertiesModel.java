/*
 * Takes version, card and prepaid codes, phase, balance limits, counts, credit and a time string,
 * and null-checks only the four strings, in declaration order.
 */
package com.fennovel.agent_pos.data.models.dynamicModel;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesModel {

    /**
     * The doubles and ints are primitives, so negatives, zero or a minBalance above maxBalance all
     * pass unchecked.
     */
    public PropertiesModel(String versionNo, int id, String cardNo, String prepaidCode, int phase, double balance, double maxBalance, double minBalance, double loadLimit, int count, double credit, int maxCount, int minCount, String lidTime) {
        Intrinsics.checkNotNullParameter(versionNo, "versionNo");
        Intrinsics.checkNotNullParameter(cardNo, "cardNo");
        Intrinsics.checkNotNullParameter(prepaidCode, "prepaidCode");
        Intrinsics.checkNotNullParameter(lidTime, "lidTime");
    }
}
