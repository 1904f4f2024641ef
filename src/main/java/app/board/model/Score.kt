/*
 * Pairs a nullable points count with a nullable img value, both of type Int.
 */
package app.board.model

data class Score(
    val points: Int?,
    val img: Int?,
)
