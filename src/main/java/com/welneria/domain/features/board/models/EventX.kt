/*
 * Describes one board event with its timing, texts, goal, images and status, as a parcelable
 * value.
 */
package com.welneria.domain.features.board.models

import android.os.Parcelable

import app.board.model.BoardEventType
import app.board.model.LeagueStatus

import kotlinx.parcelize.Parcelize

/**
 * goalType, status and both images may be null; every string field is non-null.
 */
@Parcelize
data class EventX(
    val id: Int,
    val closeTime: Long,
    val description: String,
    val goalType: BoardEventType?,
    val goalParam: String,
    val introImage: IntroImage?,
    val lbImage: LbImage?,
    val startTime: Long,
    val status: LeagueStatus?,
    val subtitle: String,
    val title: String,
    val dialogTitle: String,
    val dialogSubtitle: String
) : Parcelable
