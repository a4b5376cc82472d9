/*
 * Contract for team membership: page through members, add one from a payload, or remove one by
 * user id, each call within a single team.
 */
package me.pellania.ringify.repositories.teams

import me.pellania.ringify.models.teams.CreateUserInTeamPayload
import me.pellania.ringify.models.teams.UserInTeam
import me.pellania.usecases.uuid.UUID

/**
 * Members of the team identified by teamId.
 */
interface IUsersInTeamsRemoteRepository {

    /**
     * limit and offset select the page of members.
     */
    suspend fun list(limit: Long, offset: Long, teamId: UUID): List<UserInTeam>
    suspend fun create(payload: CreateUserInTeamPayload, teamId: UUID): UserInTeam?
    suspend fun delete(userId: UUID, teamId: UUID): Boolean

}
