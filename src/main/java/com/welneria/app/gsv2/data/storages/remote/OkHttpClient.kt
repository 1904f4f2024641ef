/*
 * Builds an OkHttp client with a 30 second connect timeout, two minute read and write timeouts,
 * and the given interceptors added in list order. Each call builds a new client.
 */
package com.welneria.app.gsv2.data.storages.remote

import okhttp3.Interceptor
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS

class OkHttpClient(private val interceptors: List<Interceptor>) {

    fun initOkHttpClient(): okhttp3.OkHttpClient {
        val builder = okhttp3.OkHttpClient.Builder()

        builder.connectTimeout(30, SECONDS)
        builder.writeTimeout(2, MINUTES)
        builder.readTimeout(2, MINUTES)

        interceptors.forEach { builder.addInterceptor(it) }

        return builder.build()
    }

}
