package app.battle.ui

/**
 * The discover themes answer: either the themes (GotDiscoverThemes) or nothing to show (Idle).
 * Sealed, so a when over it needs no else branch.
 */
sealed class BattleEventBase : BaseEffect()
