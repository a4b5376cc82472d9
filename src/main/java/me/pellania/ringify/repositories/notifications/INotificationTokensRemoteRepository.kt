package me.pellania.ringify.repositories.notifications

import me.pellania.ringify.models.notifications.CreateNotificationTokenPayload
import me.pellania.ringify.models.notifications.NotificationToken
import me.pellania.usecases.uuid.UUID

/**
 * Registers push notification tokens under the user identified by userId.
 */
interface INotificationTokensRemoteRepository {

    suspend fun create(payload: CreateNotificationTokenPayload, userId: UUID): NotificationToken?

}
