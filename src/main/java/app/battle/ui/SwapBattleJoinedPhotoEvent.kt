/*
 * Plain data class that extends no base type and holds a new photo id string.
 */
package app.battle.ui

data class SwapBattleJoinedPhotoEvent(val newPhotoId: String)
