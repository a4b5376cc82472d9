/*
 * Reaches team members through the generic child repository, nested under the teams repository
 * with the route users and the /api/v1 prefix. Each override wraps teamId as the parent id and
 * forwards with null options and context. This class exposes no update, and Unit is given as its
 * update payload type.
 */
package me.pellania.ringify.repositories.teams

import io.ktor.util.reflect.typeInfo
import me.pellania.ktorx.repositories.api.APIChildModelRemoteRepository
import me.pellania.ktorx.repositories.api.IAPIChildModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.teams.CreateUserInTeamPayload
import me.pellania.ringify.models.teams.Team
import me.pellania.ringify.models.teams.UserInTeam
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

/**
 * Child repository of teams, so every call needs the team's id as parent.
 */
class UsersInTeamsRemoteRepository(
    client: IRingifyClient,
    parentRepository: IAPIChildModelRemoteRepository<Team, UUID, *, *, *>
) : APIChildModelRemoteRepository<UserInTeam, UUID, CreateUserInTeamPayload, Unit, UUID>(
    typeInfo<UserInTeam>(),
    typeInfo<CreateUserInTeamPayload>(),
    typeInfo<Unit>(),
    typeInfo<List<UserInTeam>>(),
    client,
    parentRepository,
    "users",
    prefix = "/api/v1"
), IUsersInTeamsRemoteRepository {

    /**
     * The two trailing nulls are the pagination options and the context, so only limit and offset
     * shape the page.
     */
    override suspend fun list(limit: Long, offset: Long, teamId: UUID): List<UserInTeam> =
        list(limit, offset, RecursiveId(teamId), null, null)

    override suspend fun create(payload: CreateUserInTeamPayload, teamId: UUID): UserInTeam? =
        create(payload, RecursiveId(teamId), null)

    /**
     * The member's user id serves as the child id, so it names which membership under the team is
     * removed.
     */
    override suspend fun delete(userId: UUID, teamId: UUID): Boolean = delete(userId, RecursiveId(teamId), null)

}
