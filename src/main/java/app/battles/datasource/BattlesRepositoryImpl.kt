package app.battles.datasource

import app.data.source.BaseRemoteDataSource

class BattlesRepositoryImpl : BaseRemoteDataSource(), BattlesRepository  {

    companion object {
        @JvmField
        var defaultVersion: Int = 1
        @JvmField
        var isEnabled: Boolean = false
    }


}
