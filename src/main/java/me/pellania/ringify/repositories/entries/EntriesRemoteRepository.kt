/*
 * Handles entries as children of users. The base child repository is given the user repository,
 * the "entries" path segment and /api/v1, and entries are keyed by LocalDate. Single creates go
 * through the base class, while batch creates send their own request.
 */
package me.pellania.ringify.repositories.entries

import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.datetime.LocalDate
import me.pellania.ktorx.repositories.api.APIChildModelRemoteRepository
import me.pellania.ktorx.repositories.api.IAPIChildModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.entries.BatchEntryPayload
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryPayload
import me.pellania.ringify.models.users.User
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

class EntriesRemoteRepository(
    client: IRingifyClient,
    parentRepository: IAPIChildModelRemoteRepository<User, UUID, *, *, *>
) : APIChildModelRemoteRepository<Entry, LocalDate, EntryPayload, EntryPayload, UUID>(
    typeInfo<Entry>(),
    typeInfo<EntryPayload>(),
    typeInfo<EntryPayload>(),
    typeInfo<List<Entry>>(),
    client,
    parentRepository,
    "entries",
    prefix = "/api/v1"
),
    IEntriesRemoteRepository {

    /**
     * Wraps the user id in a RecursiveId so the base class can place the entry under that user.
     */
    override suspend fun create(payload: EntryPayload, userId: UUID): Entry? {
        return create(payload, RecursiveId(userId), null)
    }

    override suspend fun createBatch(payload: BatchEntryPayload, userId: UUID): List<Entry> {
        // Uses the user's entries route, sends the batch as JSON and decodes the reply as a list
        // of entries.
        return client.request(HttpMethod.Post, constructFullRoute(RecursiveId(userId))) {
            contentType(ContentType.Application.Json)
            setBody(payload)
        }.body()
    }

}
