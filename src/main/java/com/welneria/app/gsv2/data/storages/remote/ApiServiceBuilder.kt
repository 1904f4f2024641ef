/*
 * Hands out the app's Retrofit service interface, with a prod, debug or dependent interceptor set
 * for the HTTP client. The first read of any of the three properties fixes the shared
 * RetrofitBuilder, so later reads with a different type reuse that first client and its
 * interceptors. Each property read creates a new service proxy from the shared Retrofit.
 */
package com.welneria.app.gsv2.data.storages.remote

import com.welneria.app.gsv2.data.storages.remote.VersionType.DEBUG
import com.welneria.app.gsv2.data.storages.remote.VersionType.DEPENDENT
import com.welneria.app.gsv2.data.storages.remote.VersionType.PROD
import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor
import okhttp3.logging.HttpLoggingInterceptor

object ApiServiceBuilder {

    @Volatile
    private var retrofitBuilder: RetrofitBuilder? = null

    val prodVersion: GuruServiceApi get() = provideBuilder(PROD)
    val debugVersion: GuruServiceApi get() = provideBuilder(DEBUG)
    val dependentVersion: GuruServiceApi get() = provideBuilder(DEPENDENT)

    /**
     * Logs full request and response bodies, with the token header masked in the log output.
     */
    private fun loggingInterceptor() = HttpLoggingInterceptor()
            .apply { redactHeader("X-TOKEN") }
            .setLevel(HttpLoggingInterceptor.Level.BODY)

    private fun provideBuilder(type: VersionType): GuruServiceApi {

        if (retrofitBuilder == null) {
            synchronized(this) {

                // The second null check inside the lock stops two threads that both saw null from
                // building twice; DEPENDENT gets the same interceptor list as PROD.
                if (retrofitBuilder == null) retrofitBuilder = when (type) {

                    DEPENDENT -> RetrofitBuilder.retrofitInstance(OkHttpClient(provideProdInterceptors()))
                    PROD -> RetrofitBuilder.retrofitInstance(OkHttpClient(provideProdInterceptors()))
                    DEBUG -> RetrofitBuilder.retrofitInstance(OkHttpClient(provideDebugInterceptors()))

                }

            }
        }

        return retrofitBuilder!!.retro.create(GuruServiceApi::class.java)
    }


    private fun provideProdInterceptors() = listOf(
            HeadersInterceptor()
    )

    /**
     * Logging and the profiler come after the headers interceptor, so what they record already
     * carries the added headers.
     */
    private fun provideDebugInterceptors() = listOf(
            HeadersInterceptor(),
            loggingInterceptor(),
            OkHttpProfilerInterceptor()
    )


}
