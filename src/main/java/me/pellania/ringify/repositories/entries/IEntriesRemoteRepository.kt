/*
 * Declares entry creation for one user, either singly or as a batch; EntriesRemoteRepository
 * implements both against that user's entries route.
 */
package me.pellania.ringify.repositories.entries

import me.pellania.ringify.models.entries.BatchEntryPayload
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryPayload
import me.pellania.usecases.uuid.UUID

interface IEntriesRemoteRepository {

    suspend fun create(payload: EntryPayload, userId: UUID): Entry?

    suspend fun createBatch(payload: BatchEntryPayload, userId: UUID): List<Entry>

}
