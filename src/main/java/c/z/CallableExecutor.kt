package c.z

import androidx.room.RoomDatabase
import c.w.m_2
import java.util.concurrent.Callable
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

object CallableExecutor {
  @JvmStatic
  suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
    @Suppress("DEPRECATION")
    return if (db.isOpen && db.inTransaction()) {
      callable.call()
    } else {
      // An open transaction's element brings its dispatcher, so a call made off its thread runs
      // inside it.
      val context = coroutineContext[ContextElement.Key]?.transactionDispatcher
        ?: if (inTransaction) m_2.w(db) else m_2.v(db)
      withContext(context) {
        callable.call()
      }
    }
  }
}
