/*
 * Serializable body for a team update, carrying only name and visibility.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

/**
 * Both fields are non-null, so each payload carries both.
 */
@Serializable
data class UpdateTeamPayload(
    @property:Schema(name = "Name of the Team", example = "Team")
    val name: String,
    @property:Schema(name = "If the Team is public or not", example = "true")
    val isPublic: Boolean
)
