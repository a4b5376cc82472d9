// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.models.annotations

/**
 * Describes a field of a model or payload for API documentation.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class Schema(val name: String, val example: String = "")
