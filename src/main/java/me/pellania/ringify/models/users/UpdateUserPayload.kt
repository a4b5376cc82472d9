/*
 * Serializable request body for updating a user; both fields default to null, so either key may be
 * left out of the input.
 */
package me.pellania.ringify.models.users

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

@Serializable
data class UpdateUserPayload(
    @property:Schema(
        name = "Name of the User",
        example = "Alex"
    )
    val name: String? = null,
    @property:Schema(
        name = "Avatar of the User",
        example = "https://..."
    )
    val avatar: String? = null
)
