/*
 * BaseMessage with a UI action string and a flag for whether the photo was suggested.
 */
package app.battle.ui

data class SubmitPickedPhotoClickEvent constructor(val uiAction: String, val photoSuggested: Boolean) : BaseMessage()
