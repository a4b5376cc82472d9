// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.pagination

/**
 * Options of a paged list; a repository sends the fields of its serializable implementations as
 * query parameters.
 */
interface IPaginationOptions
