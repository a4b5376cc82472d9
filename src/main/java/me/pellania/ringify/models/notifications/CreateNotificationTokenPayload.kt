/*
 * Serializable JSON body that carries the push token to register for a user.
 */
package me.pellania.ringify.models.notifications

import kotlinx.serialization.Serializable

@Serializable
data class CreateNotificationTokenPayload(
    val token: String
)
