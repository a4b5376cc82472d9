/*
 * Serializable request body for creating a user; neither field has a default, so deserialization
 * fails unless both keys are present.
 */
package me.pellania.ringify.models.users

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

@Serializable
data class CreateUserPayload(
    @property:Schema(
        name = "Apple ID of the User",
        example = "123abc"
    )
    val appleId: String,
    @property:Schema(
        name = "Name of the User",
        example = "Alex"
    )
    val name: String
)
