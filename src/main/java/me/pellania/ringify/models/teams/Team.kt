/*
 * Serializable read model of a team: its id, name, visibility, member count and whether the
 * current user belongs to it, with Schema annotations giving names and examples.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.IModel
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

/**
 * IModel ties Team to UUID ids and to its create and update payload types; isMember is nullable.
 */
@Serializable
data class Team(
    @property:Schema(name = "Id of the Team", example = "123abc")
    override val id: UUID,
    @property:Schema(name = "Name of the Team", example = "Team")
    val name: String,
    @property:Schema(name = "If the Team is public or not", example = "true")
    val isPublic: Boolean,
    @property:Schema(name = "Number of users in the Team", example = "5")
    val usersCount: Long,
    @property:Schema(name = "Is current user a member of the team?", example = "true")
    val isMember: Boolean?
) : IModel<UUID, CreateTeamPayload, UpdateTeamPayload>
