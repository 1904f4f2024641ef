/*
 * Models the upload-restrictions reply, holding an upload token and a domain from which the mobile
 * upload endpoint is built.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

class UploadRestrictionsResponse(@SerializedName("token") val uploadToken: String,
                                 @SerializedName("upload_domain") private val domain: String) : BaseResponse() {

    /**
     * The fixed path is appended on each read, so a domain of "x" gives "x/rest_mobile/upload/".
     */
    val uploadDomain: String
        get() = "$domain/rest_mobile/upload/"

    override fun toString(): String {
        return "Token == $uploadToken, upload_domain == $domain"
    }
}
