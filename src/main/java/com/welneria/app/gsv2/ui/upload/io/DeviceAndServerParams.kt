/*
 * Abstract base giving default device and server parameters: not cached, pages of 50 from offset
 * 0, and no query or album.
 */
package com.welneria.app.gsv2.ui.upload.io

import app.onboarding.model.PhotoSource

abstract class DeviceAndServerParams : DeviceParams, ServerParams {
    override var cached = false
    override var limit = 50
    override var start = 0
    override var query: String? = null
    override var albumName: String? = null
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var uploadSourceMode: PhotoSource
}
