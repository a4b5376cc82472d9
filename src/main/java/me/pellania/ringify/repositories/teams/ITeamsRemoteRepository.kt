package me.pellania.ringify.repositories.teams

import me.pellania.ringify.models.teams.CreateTeamPayload
import me.pellania.ringify.models.teams.Team
import me.pellania.ringify.models.teams.UpdateTeamPayload
import me.pellania.usecases.uuid.UUID

/**
 * Remote access to teams; list pages through the public teams whose name contains search.
 */
interface ITeamsRemoteRepository {

    suspend fun list(limit: Long, offset: Long, search: String?): List<Team>
    suspend fun get(id: UUID): Team?
    suspend fun create(payload: CreateTeamPayload): Team?
    suspend fun update(id: UUID, payload: UpdateTeamPayload): Team?
    suspend fun delete(id: UUID): Boolean

}
