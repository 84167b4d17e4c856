package com.fennovel.agent_pos.data.models

/**
 * Every field is an Int, including the name, so none holds text directly.
 */
data class HomeCategoryItem(
    val itemCategoryImg: Int,
    val itemCategoryName: Int,
    val itemGradientColor: Int,
    val itemBackImage: Int,
    val itemClickId: Int
)
