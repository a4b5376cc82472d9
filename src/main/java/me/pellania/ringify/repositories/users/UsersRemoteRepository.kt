/*
 * Implements the user operations on top of a generic API model repository that is built with type
 * infos for User, its create and update payloads and List<User>, plus the /api/v1 prefix. The
 * single-user calls forward to the base class overloads, passing null as the extra argument. The
 * list calls send a GET through client to the route the base class builds, followed by the user id
 * and a suffix. Each list call then deserializes the response body into a list.
 */
package me.pellania.ringify.repositories.users

import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import me.pellania.ktorx.repositories.api.APIModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.duels.Duel
import me.pellania.ringify.models.teams.UserInTeam
import me.pellania.ringify.models.users.CreateUserPayload
import me.pellania.ringify.models.users.UpdateUserPayload
import me.pellania.ringify.models.users.User
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

class UsersRemoteRepository(
    client: IRingifyClient
) : APIModelRemoteRepository<
        User,
        UUID,
        CreateUserPayload,
        UpdateUserPayload
> (
    typeInfo<User>(),
    typeInfo<CreateUserPayload>(),
    typeInfo<UpdateUserPayload>(),
    typeInfo<List<User>>(),
    client,
    prefix = "/api/v1"
), IUsersRemoteRepository {

    override suspend fun get(id: UUID): User? = get(id, null)
    override suspend fun update(id: UUID, payload: UpdateUserPayload): User? = update(id, payload, null)
    override suspend fun delete(id: UUID): Boolean = delete(id, null)

    // The path is whatever constructFullRoute returns for RecursiveId(Unit), followed by
    // /<id>/teams; body() takes its target type from the declared return type, here
    // List<UserInTeam>.
    override suspend fun listTeams(id: UUID): List<UserInTeam> = client.request(
        HttpMethod.Get,
        "${constructFullRoute(RecursiveId(Unit))}/$id/teams"
    ).body()

    override suspend fun listDuels(id: UUID): List<Duel> = client.request(
        HttpMethod.Get,
        "${constructFullRoute(RecursiveId(Unit))}/$id/duels"
    ).body()

    override suspend fun listEndedDuels(id: UUID): List<Duel> = client.request(
        HttpMethod.Get,
        "${constructFullRoute(RecursiveId(Unit))}/$id/duels/ended"
    ).body()

    override suspend fun listPendingDuels(id: UUID): List<Duel> = client.request(
        HttpMethod.Get,
        "${constructFullRoute(RecursiveId(Unit))}/$id/duels/pending"
    ).body()

}
