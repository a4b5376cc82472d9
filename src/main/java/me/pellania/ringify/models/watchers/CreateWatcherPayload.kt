/*
 * Serializable create payload for Watcher, holding only the source ID and not the target.
 */
package me.pellania.ringify.models.watchers

import kotlinx.serialization.Serializable
import me.pellania.usecases.uuid.UUID

@Serializable
data class CreateWatcherPayload(val sourceId: UUID)
