/*
 * Fetches a Hilt entry point from the application behind any given Context.
 */
package di.entry

import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import android.content.Context

object EntryPointHelper {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }
}
