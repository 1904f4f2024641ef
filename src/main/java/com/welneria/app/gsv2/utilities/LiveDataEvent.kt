package com.welneria.app.gsv2.utilities

import androidx.lifecycle.Observer

/**
 * A value posted through LiveData that is to be acted on once, e.g. a navigation or a prompt.
 * Observers re-attached after a configuration change still see it, but getContentIfNotHandled
 * hands it out only the first time.
 */
open class LiveDataEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The content, whether or not it has been handled. */
    fun peekContent(): T = content
}

/**
 * Passes each event's content to [onEventUnhandledContent] once; events already handled are
 * skipped.
 */
class LiveDataEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<LiveDataEvent<T>> {
    override fun onChanged(event: LiveDataEvent<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
