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
      // The looked-up element is not used.
      coroutineContext[ContextElement.Key]
      withContext(if (inTransaction) m_2.w(db) else m_2.v(db)) {
        callable.call()
      }
    }
  }
}
