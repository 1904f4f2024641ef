/*
 * BaseMessage holding one UI action string, declared with an explicit constructor keyword.
 */
package app.battle.ui

data class UploadPhotoBtnCvClickEvent constructor(val uiAction: String) : BaseMessage()
