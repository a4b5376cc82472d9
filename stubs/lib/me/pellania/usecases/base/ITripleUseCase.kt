// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.base

interface ITripleUseCase<Input1, Input2, Input3, Output> {
    operator fun invoke(input1: Input1, input2: Input2, input3: Input3): Output
}
