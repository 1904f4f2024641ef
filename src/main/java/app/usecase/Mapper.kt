/*
 * Empty abstract generic base with input and output type parameters and no members.
 */
package app.usecase

abstract class Mapper<IN, OUT>
