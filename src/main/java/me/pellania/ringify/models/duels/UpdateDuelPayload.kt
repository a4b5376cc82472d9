/*
 * Serializable payload carrying a single flag that reports whether the opponent accepted a duel.
 */
package me.pellania.ringify.models.duels

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

@Serializable
data class UpdateDuelPayload(
    @Schema(
        name = "If the duel was accepted by the opponent",
        example = "true",
    )
    val isAccepted: Boolean,
)
