package app.core.common.network.api

import app.network.api.ServerApiProvider
import com.welneria.app.gsv2.data.storages.remote.ServerApi

/** Hands out the app's one game-server API, the one ServerApiProvider builds. */
class ApiClient {
    companion object {
        @JvmStatic
        fun getServerApi(): ServerApi = ServerApiProvider.serverApi
    }
}
