/*
 * Pairs an Int type code with an untyped, nullable payload.
 */
package app.board.model

data class ItemData(
    var type: Int,
    var any: Any?,
)
