package di.entry

import android.content.Context

object EntryPointHelper {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        // Always resolves through the application context, whatever Context is passed in.
        return f.s.a.i(f.s.a.k(context.applicationContext), entryPoint)
    }
}
