/*
 * Serializable link from a watching source to a watched target, exposed as a child model whose id
 * is the source and whose parent is the target.
 */
package me.pellania.ringify.models.watchers

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.IChildModel
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

@Serializable
data class Watcher(
    @Schema(name = "The user watching the target")
    val sourceId: UUID,
    @Schema(name = "The target being watched")
    val targetId: UUID
) : IChildModel<UUID, CreateWatcherPayload, Unit, UUID> {

    /**
     * Watchers from one source to different targets therefore share the same id.
     */
    override val id: UUID
        get() = sourceId

    override val parentId: UUID
        get() = targetId

}
