package com.welneria.app.util

/**
 * Gives each string id a stable int for adapters with stable ids: the first new id gets 0, the
 * next 1, and so on; the same id always gets the same int.
 */
class TempStringIdsToIntMapper {
    private val ids = HashMap<String, Int>()

    operator fun get(id: String): Int? = ids.getOrPut(id) { ids.size }
}
