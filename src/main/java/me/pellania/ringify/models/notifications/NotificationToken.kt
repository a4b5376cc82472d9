/*
 * Serializable push token tied to its owner, fitted to the child model contract so generic
 * repositories can treat the owning user as its parent.
 */
package me.pellania.ringify.models.notifications

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.IChildModel
import me.pellania.usecases.uuid.UUID

@Serializable
data class NotificationToken(
    val token: String,
    val userId: UUID
) : IChildModel<String, CreateNotificationTokenPayload, Unit, UUID> {

    /**
     * The push token doubles as the id.
     */
    override val id: String
        get() = token

    /**
     * Hands back userId as the parent id that the child model contract asks for.
     */
    override val parentId: UUID
        get() = userId

}
