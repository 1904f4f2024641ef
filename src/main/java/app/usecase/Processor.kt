/*
 * Abstract generic base over the IN and OUT types; it declares nothing to implement.
 */
package app.usecase

abstract class Processor<IN, OUT>
