/*
 * Groups four Int values; continueCon is fixed at construction, the other three can be reassigned.
 */
package com.fennovel.agent_pos.data.models

data class ContinueModel(
    var continueTime: Int,
    var continueValue: Int,
    val continueCon: Int,
    var continueFlg: Int
)
