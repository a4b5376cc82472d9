/*
 * Serializable request body carrying the UUID of the user to add, with @Schema giving that field a
 * label and an example.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

@Serializable
data class CreateUserInTeamPayload(
    @Schema(
        name = "Id of the user to add",
        example = "abc123"
    )
    val userId: UUID
)
