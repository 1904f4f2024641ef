/*
 * Holds one ranked row: id, rank position, avatar, title, Score, isItMyItem flag and BoardData.
 */
package com.welneria.app.gsv2.ui.common.models

import app.board.model.Score

data class MembOrTeam(
    var id: String?,
    var rankPos: Int?,
    var avatarUrl: String?,
    var title: String?,
    var score: Score?,
    var isItMyItem: Boolean?,
    var boardData: BoardData?
)
