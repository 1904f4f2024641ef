/*
 * Immutable header values; memberId and imageId may be null.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels

data class HeaderState(
    val memberId: String?,
    val imageId: String?,
    val title: String,
    val subtitle: String,
    val description: String
)
