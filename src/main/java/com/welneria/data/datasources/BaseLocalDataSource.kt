/*
 * Abstract Room database whose dao property calls logDao() on each read; INSTANCE is a volatile
 * shared slot.
 */
package com.welneria.data.datasources

import androidx.room.RoomDatabase
import app.logs.data.local.LogDao

abstract class BaseLocalDataSource : RoomDatabase() {
    abstract fun logDao(): LogDao

    val dao: LogDao get() = logDao()

    companion object {
        @Volatile @JvmField var INSTANCE: BaseLocalDataSource? = null
    }
}
