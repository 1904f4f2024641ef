/*
 * Implements BattlesRepository wholly by Kotlin delegation to the given
 * BattlesRemoteDataSourceImpl, while extending BaseRemoteDataSource.
 */
package app.battles.datasource

import app.data.source.BaseRemoteDataSource

class BattlesRepositoryImpl(
    remoteDataSource: BattlesRemoteDataSourceImpl
) : BaseRemoteDataSource(), BattlesRepository by remoteDataSource {

    companion object {
        @JvmField
        var defaultVersion: Int = 1
        @JvmField
        var isEnabled: Boolean = false
    }


}
