/*
 * Server request parameters: cached flag, page size, start offset and optional query.
 */
package com.welneria.app.gsv2.ui.upload.io

interface ServerParams : UploadPhotoIntentParams {

    var cached : Boolean
    var limit : Int
    var start : Int
    var query: String?
}
