/*
 * Rows of the categories list: either a header that says whether to show an explanation, or a
 * single category.
 */
package com.welneria.app.gsv2.ui.achievements.categories

import app.achievements.models.Category

sealed class CategoryState {
    data class HeaderItem(
        val needShowExplanation: Boolean
    ) : CategoryState()

    data class CategoryItem(val category: Category) : CategoryState()
}
