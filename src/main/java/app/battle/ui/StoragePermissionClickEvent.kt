/*
 * BaseMessage holding one UI action string; the explicit constructor keyword changes nothing.
 */
package app.battle.ui

data class StoragePermissionClickEvent constructor(val uiAction: String) : BaseMessage()
