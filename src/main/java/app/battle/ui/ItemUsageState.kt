/*
 * Three-state enum whose constants are declared in the ordinal order NA, IN_USE, EXPIRED.
 */
package app.battle.ui

enum class ItemUsageState {
    NA,
    IN_USE,
    EXPIRED
}
