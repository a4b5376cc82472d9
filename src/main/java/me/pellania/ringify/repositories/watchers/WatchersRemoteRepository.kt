/*
 * Implements the watcher contract on top of the generic child-model repository, with watchers
 * nested under a user parent repository. Each override wraps the plain user id in a RecursiveId so
 * that it matches the parent-aware create and delete overloads of the base class.
 */
package me.pellania.ringify.repositories.watchers

import io.ktor.util.reflect.typeInfo
import me.pellania.ktorx.repositories.api.APIChildModelRemoteRepository
import me.pellania.ktorx.repositories.api.IAPIChildModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.users.User
import me.pellania.ringify.models.watchers.CreateWatcherPayload
import me.pellania.ringify.models.watchers.Watcher
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

/**
 * Type data is passed explicitly because generic arguments are erased at runtime.
 */
class WatchersRemoteRepository(
    client: IRingifyClient,
    parentRepository: IAPIChildModelRemoteRepository<User, UUID, *, *, *>,
) : APIChildModelRemoteRepository<Watcher, UUID, CreateWatcherPayload, Unit, UUID>(
    typeInfo<Watcher>(),
    typeInfo<CreateWatcherPayload>(),
    typeInfo<Unit>(),
    typeInfo<List<Watcher>>(),
    client,
    parentRepository,
    "watchers",
    prefix = "/api/v1"
), IWatchersRemoteRepository {

    override suspend fun create(payload: CreateWatcherPayload, userId: UUID): Watcher? {
        return create(payload, RecursiveId(userId))
    }

    override suspend fun delete(sourceId: UUID, userId: UUID): Boolean? {
        return delete(sourceId, RecursiveId(userId))
    }

}
