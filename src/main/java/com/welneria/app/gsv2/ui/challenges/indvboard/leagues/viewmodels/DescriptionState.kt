/*
 * Pairs an optional general description with a list of item strings.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels

data class DescriptionState(
    val general:String?,
    val items:List<String>
)
