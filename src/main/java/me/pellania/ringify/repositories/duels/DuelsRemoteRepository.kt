/*
 * Talks to the duels endpoints under /api/v1 through the generic API model repository, which gets
 * the type info it needs to encode payloads and decode duels or duel lists. accept and listEntries
 * build their own requests from the base class's route.
 */
package me.pellania.ringify.repositories.duels

import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import me.pellania.ktorx.repositories.api.APIModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.duels.CreateDuelPayload
import me.pellania.ringify.models.duels.Duel
import me.pellania.ringify.models.duels.UpdateDuelPayload
import me.pellania.ringify.models.entries.Entry
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

class DuelsRemoteRepository(
    client: IRingifyClient
) : APIModelRemoteRepository<Duel, UUID, CreateDuelPayload, UpdateDuelPayload>(
    typeInfo<Duel>(),
    typeInfo<CreateDuelPayload>(),
    typeInfo<UpdateDuelPayload>(),
    typeInfo<List<Duel>>(),
    client,
    prefix = "/api/v1"
),
    IDuelsRemoteRepository {

    override suspend fun get(id: UUID): Duel? {
        return get(id, null)
    }

    override suspend fun create(payload: CreateDuelPayload): Duel? {
        return create(payload, null)
    }

    /**
     * Sends a POST with no body to the base route plus the duel id, and decodes the reply as a
     * Duel.
     */
    override suspend fun accept(id: UUID): Duel? {
        return client.request(HttpMethod.Post, "${constructFullRoute(RecursiveId(Unit))}/$id").body()
    }

    /**
     * Declining goes through the base delete, so the Boolean returned is whatever delete reports.
     */
    override suspend fun decline(id: UUID): Boolean {
        return delete(id, null)
    }

    override suspend fun listEntries(id: UUID): List<Entry> {
        return client.request(HttpMethod.Get, "${constructFullRoute(RecursiveId(Unit))}/$id/entries").body()
    }

}
