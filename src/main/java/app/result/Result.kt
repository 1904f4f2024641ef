/*
 * Success-or-failure wrapper in which Success holds non-null data and Failure holds an exception;
 * the onSuccess helpers run code only on Success and return the same instance for chaining.
 */
package app.result

sealed class Result<out T : Any> {

    class Success<out T : Any>(val data: T) : Result<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Uses a star-projected check because the type argument is erased at runtime, so
            // equality rests on data alone.
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    class Failure(val exception: Exception) : Result<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }

        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }

    /**
     * The same failure under the name part of the code uses for it.
     */
    typealias Error = Failure

    /**
     * Runs action only for Success; a Failure passes through untouched, so Failure(e).onSuccess {
     * } returns that same Failure.
     */
    fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success<T>) action(data)
        return this
    }

    /**
     * Works like onSuccess but awaits a suspending action, so it must itself be called from a
     * coroutine.
     */
    suspend fun onSuccessSuspended(action: suspend (T) -> Unit): Result<T> {
        if (this is Success<T>) action(data)
        return this
    }

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Failure -> "Error[exception=$exception]"
    }
}
