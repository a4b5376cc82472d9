/*
 * Remote contract for a user's watchers: create one from a payload, or delete one by its source
 * id.
 */
package me.pellania.ringify.repositories.watchers

import me.pellania.ringify.models.watchers.CreateWatcherPayload
import me.pellania.ringify.models.watchers.Watcher
import me.pellania.usecases.uuid.UUID

interface IWatchersRemoteRepository {

    suspend fun create(payload: CreateWatcherPayload, userId: UUID): Watcher?
    suspend fun delete(sourceId: UUID, userId: UUID): Boolean?

}
