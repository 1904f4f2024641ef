package com.welneria.domain.base.usecases

/** A use case: one suspending action from an input to an output, called as `useCase(input)`. */
abstract class UseCase<in I, out O> {
    abstract suspend operator fun invoke(input: I): O
}
