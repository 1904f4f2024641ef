/*
 * Groups an animation URL, an optional image URL and caption text into one value.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

data class ClaimResult (
    val lottieUrl:String,
    val imageUrl: String?,
    val caption: String
)
