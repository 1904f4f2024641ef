/*
 * Builds the single Retrofit instance the app uses, with an RxJava2 call adapter, Gson conversion
 * and the wrapped OkHttp client. The companion keeps one RetrofitBuilder for the process, so the
 * client passed on the first call wins and later arguments are ignored. The Retrofit itself is
 * built on the first read of retro.
 */
package com.welneria.app.gsv2.data.storages.remote

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder private constructor(private val okHttpClient: OkHttpClient) {

    private var retroInstance: Retrofit? = null

    val retro: Retrofit
        get() {
            if (retroInstance == null) {

                val retroBuilder = Retrofit.Builder()
                // The base URL comes from the server.url system property, falling back to the
                // default when it is unset.
                retroBuilder.baseUrl(System.getProperty("server.url", "https://api.photoapp.example/"))
                retroBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                retroBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
                retroBuilder.client(okHttpClient.initOkHttpClient())

                retroInstance = retroBuilder.build()
            }

            return retroInstance!!

        }

    companion object {

        @Volatile
        private var retrofitBuilder: RetrofitBuilder? = null

        fun retrofitInstance(okHttpClient: OkHttpClient): RetrofitBuilder {
            if (retrofitBuilder == null) {
                synchronized(this) {
                    if (retrofitBuilder == null) {
                        retrofitBuilder = RetrofitBuilder(okHttpClient)
                    }
                }
            }
            return retrofitBuilder!!
        }
    }
}
