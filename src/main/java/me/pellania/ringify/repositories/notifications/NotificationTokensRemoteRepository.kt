/*
 * Exposes only the registration of push tokens, built on the generic child repository nested under
 * the users repository with the route notifications and the /api/v1 prefix. The type infos tell
 * the base class how to encode the payload and decode one token or a list, and Unit is given as
 * the update payload type.
 */
package me.pellania.ringify.repositories.notifications

import io.ktor.util.reflect.typeInfo
import me.pellania.ktorx.repositories.api.APIChildModelRemoteRepository
import me.pellania.ktorx.repositories.api.IAPIChildModelRemoteRepository
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.notifications.CreateNotificationTokenPayload
import me.pellania.ringify.models.notifications.NotificationToken
import me.pellania.ringify.models.users.User
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.uuid.UUID

/**
 * Child repository of users, so every call needs the owning user's id as parent.
 */
class NotificationTokensRemoteRepository(
    client: IRingifyClient,
    parentRepository: IAPIChildModelRemoteRepository<User, UUID, *, *, *>
) : APIChildModelRemoteRepository<NotificationToken, String, CreateNotificationTokenPayload, Unit, UUID>(
    typeInfo<NotificationToken>(),
    typeInfo<CreateNotificationTokenPayload>(),
    typeInfo<Unit>(),
    typeInfo<List<NotificationToken>>(),
    client,
    parentRepository,
    "notifications",
    prefix = "/api/v1"
), INotificationTokensRemoteRepository {

    override suspend fun create(payload: CreateNotificationTokenPayload, userId: UUID): NotificationToken? {
        // Three arguments select the inherited create that takes a RecursiveId parent, so this
        // override does not call itself.
        return create(payload, RecursiveId(userId), null)
    }

}
