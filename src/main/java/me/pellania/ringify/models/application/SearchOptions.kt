/*
 * Serializable pagination options that carry only a single search string.
 */
package me.pellania.ringify.models.application

import kotlinx.serialization.Serializable
import me.pellania.usecases.pagination.IPaginationOptions

@Serializable
data class SearchOptions(
    val search: String
) : IPaginationOptions
