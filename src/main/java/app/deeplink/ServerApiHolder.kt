/*
 * Injected singleton holding one ServerApi instance received through its constructor.
 */
package app.deeplink

import com.welneria.app.gsv2.data.storages.remote.ServerApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServerApiHolder @Inject constructor(
    val serverApi: ServerApi
)
