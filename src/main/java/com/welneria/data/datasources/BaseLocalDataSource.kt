package com.welneria.data.datasources

import androidx.room.RoomDatabase
import app.logs.data.local.LogDao

abstract class BaseLocalDataSource : RoomDatabase() {
    abstract val dao: LogDao

    companion object {
        @Volatile @JvmField var INSTANCE: BaseLocalDataSource? = null
    }
}
