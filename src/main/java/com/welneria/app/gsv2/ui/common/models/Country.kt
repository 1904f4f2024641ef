/*
 * Bundles a country's name and code with its Icon; none of them may be null.
 */
package com.welneria.app.gsv2.ui.common.models

data class Country(
    val name: String,
    val code: String,
    val icon: Icon
)
