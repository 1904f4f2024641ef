/*
 * Stateless singleton event marker; its identity is its only content.
 */
package com.welneria.app.gsv2.ui.upload.helpers

object EndSubmitPhotoEvent
