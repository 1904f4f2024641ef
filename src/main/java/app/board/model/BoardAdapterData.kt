/*
 * Wraps a mutable list of ItemData entries as one value.
 */
package app.board.model

data class BoardAdapterData(
    var items: List<ItemData>,
)
