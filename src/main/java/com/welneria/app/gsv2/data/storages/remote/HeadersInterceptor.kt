/*
 * Replaces the headers of each outgoing request with a set built fresh per call. The set holds the
 * session token when one is available, fixed API and app version numbers, platform and
 * request-type markers, and the device, model and brand from the build info.
 */
package com.welneria.app.gsv2.data.storages.remote

import android.os.Build
import android.text.TextUtils
import com.welneria.app.AppManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

private const val K_TOKEN = "X-TOKEN"
private const val K_HEADER_API_VERSION = "X-API-VERSION"
private const val K_HEADER_APP_VERSION = "X-APP-VERSION"
private const val K_HEADER_ENVIRONMENT = "X-ENV"
private const val K_HEADER_REQ_TYPE = "X-Requested-With"
private const val K_DEVICE = "X-DEVICE"
private const val K_MODEL = "X-MODEL"
private const val K_BRAND = "X-BRAND"

private const val V_HEADER_ENVIRONMENT = "ANDROID"
private const val V_HEADER_REQ_TYPE = "XMLHttpRequest"

internal class HeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var token = AppManager.instance.userSession.token
        // Any non-null session token wins, even an empty one; only a null session token falls back
        // to the request's own header, and a missing header becomes an empty string.
        if (token == null) {
            // Fall back to a token already set on the request
            token = chain.request().header(K_TOKEN) ?: ""
        }

        // Setting headers this way replaces all existing ones, so any other header already on the
        // request is dropped.
        return chain.proceed(
            chain.request()
                .newBuilder()
                .headers(initReqHeaders(token))
                .build()
        )
    }

    private fun initReqHeaders(token: String): Headers {
        val builder = Headers.Builder()

        // An empty token leaves the header out entirely rather than sending a blank value.
        if (!TextUtils.isEmpty(token)) {
            builder.add(K_TOKEN, token)
        }

        builder.add(K_HEADER_API_VERSION, "38")
        builder.add(K_HEADER_APP_VERSION, "5.25.1")
        builder.add(K_HEADER_ENVIRONMENT, V_HEADER_ENVIRONMENT)
        builder.add(K_HEADER_REQ_TYPE, V_HEADER_REQ_TYPE)

        builder.add(K_DEVICE, asciiOnly(Build.DEVICE))
        builder.add(K_MODEL, asciiOnly(Build.MODEL))
        builder.add(K_BRAND, asciiOnly(Build.BRAND))

        return builder.build()
    }

    /**
     * Keeps only printable ASCII from space to tilde, because OkHttp rejects header values with
     * other characters; for example, a model name with an accented letter loses that letter.
     */
    private fun asciiOnly(value: String): String = value.filter { it in '\u0020'..'\u007e' }

}
