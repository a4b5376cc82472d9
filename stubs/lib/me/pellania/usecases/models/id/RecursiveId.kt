// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.models.id

/**
 * The id of a parent in a route; RecursiveId(Unit) stands for a model without a parent.
 */
data class RecursiveId<Id>(val id: Id)
