/*
 * Describes one ranked member or team entry, with every field nullable and mutable.
 */
package app.board.model

data class MemberOrTeam(
    var id: String?,
    var rankPos: Int?,
    var avatarUrl: String?,
    var title: String?,
    var score: Score?,
    var isItMyItem: Boolean?,
    var boardData: BoardData?,
)
