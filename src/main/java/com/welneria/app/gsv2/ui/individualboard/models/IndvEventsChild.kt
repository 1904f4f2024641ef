/*
 * Holds one ranked member row for the individual events board; every field except rank and
 * lastIndex may be null.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class IndvEventsChild(
    val memberId: String?,
    val rank: Int,
    val avatarUrl: String?,
    val name: String?,
    val username: String?,
    val userStatus: String?,
    val goalType: IndvEventsGoalsTypes?,
    val goalParam: String?,
    val achieveMount: String?,
    val lastIndex: Boolean
)
