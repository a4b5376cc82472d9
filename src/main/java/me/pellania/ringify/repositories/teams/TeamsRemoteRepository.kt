/*
 * Adapts the team calls the app needs onto the generic parentless repository under /api/v1, giving
 * it the runtime type information to encode payloads and decode one team or a list. Each override
 * forwards with a null context, and list wraps a non-null search in SearchOptions.
 */
package me.pellania.ringify.repositories.teams

import io.ktor.util.reflect.typeInfo
import me.pellania.ktorx.repositories.api.APIModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.application.SearchOptions
import me.pellania.ringify.models.teams.CreateTeamPayload
import me.pellania.ringify.models.teams.Team
import me.pellania.ringify.models.teams.UpdateTeamPayload
import me.pellania.usecases.uuid.UUID

class TeamsRemoteRepository(
    client: IRingifyClient
) : APIModelRemoteRepository<Team, UUID, CreateTeamPayload, UpdateTeamPayload>(
    typeInfo<Team>(),
    typeInfo<CreateTeamPayload>(),
    typeInfo<UpdateTeamPayload>(),
    typeInfo<List<Team>>(),
    client,
    prefix = "/api/v1"
), ITeamsRemoteRepository {

    // Without a search, no search options are sent.
    override suspend fun list(limit: Long, offset: Long, search: String?): List<Team> =
        list(limit, offset, search?.let { SearchOptions(it) }, null)

    /**
     * null can bind only to the context parameter, because the parent id is not nullable, so this
     * reaches the parentless get rather than itself.
     */
    override suspend fun get(id: UUID): Team? = get(id, null)
    override suspend fun create(payload: CreateTeamPayload): Team? = create(payload, null)
    override suspend fun update(id: UUID, payload: UpdateTeamPayload): Team? = update(id, payload, null)
    override suspend fun delete(id: UUID): Boolean = delete(id, null)

}
