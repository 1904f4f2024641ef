/*
 * Lazily builds a single RetrofitBuilder using double-checked locking, then derives a ServerApi
 * from it each time serverApi is read. The volatile retrofitBuilder field is public, so a value
 * assigned from outside is used as is and construction is skipped. The choice of OkHttpClient
 * interceptors depends on VersionType.DEPENDENT's position in its enum.
 */
package app.network.api

import com.welneria.app.gsv2.data.storages.remote.HeadersInterceptor
import com.welneria.app.gsv2.data.storages.remote.OkHttpClient
import com.welneria.app.gsv2.data.storages.remote.RetrofitBuilder
import com.welneria.app.gsv2.data.storages.remote.ServerApi
import com.welneria.app.gsv2.data.storages.remote.VersionType

import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object ServerApiProvider {
    @Volatile
    var retrofitBuilder: RetrofitBuilder? = null

    val serverApi: ServerApi
        get() {
            // versionType is fixed, so only the branch for DEPENDENT's ordinal is ever taken.
            val versionType = VersionType.DEPENDENT
            if (retrofitBuilder == null) {
                synchronized(this) {
                    // Re-checks inside the lock so that a thread which waited does not build a
                    // second builder.
                    if (retrofitBuilder != null) return@synchronized
                    // Branches follow the declaration order of VersionType
                    val client: OkHttpClient = when (versionType.ordinal) {
                        0 -> OkHttpClient(
                            arrayOf<Interceptor>(HeadersInterceptor()).toList()
                        )
                        1 -> OkHttpClient(
                            arrayOf<Interceptor>(HeadersInterceptor()).toList()
                        )
                        // Ordinal 2 adds full body logging and the profiler after the headers
                        // interceptor; ordinals 0 and 1 use the headers interceptor alone.
                        2 -> OkHttpClient(
                            arrayOf<Interceptor>(
                                HeadersInterceptor(),
                                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY),
                                OkHttpProfilerInterceptor()
                            ).toList()
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    retrofitBuilder = RetrofitBuilder.retrofitInstance(client)
                }
            }
            // create is called on every read; the resulting ServerApi is not cached.
            return retrofitBuilder!!.retro.create(ServerApi::class.java)
        }
}
