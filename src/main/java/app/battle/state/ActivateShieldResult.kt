/*
 * Lists the four outcomes that a shield activation attempt can report.
 */
package app.battle.state

enum class ActivateShieldResult  {
    SUCCESS,
    MISSING_RESOURCE,
    YOU_ARE_CURRENTLY_FROZEN,
    FAILED
}
