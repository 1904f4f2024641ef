/*
 * Maps the codes promote, stay and drop to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class ProgressionState (
    open val value: String
    ) {
    PROMOTE ("promote"),
    STAY ("stay"),
    DROP ("drop");
    companion object {
        /**
         * Accepts null, and returns null for it or for any unknown code.
         */
        fun byValue(value: String?): ProgressionState? {
            for (state in ProgressionState.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}
