/*
 * Base for suspending callables: subclasses define invoke, so instances can be called like
 * functions.
 */
package app.usecase

abstract class Invoker<IN, OUT> {
    abstract suspend operator fun invoke(input: IN): OUT
}
