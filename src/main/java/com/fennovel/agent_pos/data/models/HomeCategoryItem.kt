/*
 * Five Int fields; title is an Int rather than a String.
 */
package com.fennovel.agent_pos.data.models

data class HomeCategoryItem(
    val imageResource: Int,
    val title: Int,
    val backGround: Int,
    val spotlight: Int,
    val frameIndex: Int
)
