/*
 * Base for per-item usage counters. It declares no equality of its own, so plain instances compare
 * by identity.
 */
package app.battle.state

open class BattleItemUsage(
    open val used: Int,
    open val limit: Int,
)
