/*
 * Serializable request body holding a team's name and whether it is public, with @Schema giving
 * each field a label and an example.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

@Serializable
data class CreateTeamPayload(
    @Schema(
        name = "Name of the Team",
        example = "Team"
    )
    val name: String,
    @Schema(
        name = "If the Team is public or not",
        example = "true"
    )
    val isPublic: Boolean
)
