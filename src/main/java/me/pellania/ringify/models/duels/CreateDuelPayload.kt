/*
 * Serializable request body for creating a duel: the opponent's UUID plus start and end dates,
 * each with schema metadata for documentation.
 */
package me.pellania.ringify.models.duels

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

/**
 * kotlinx.serialization maps each property by name, and LocalDate values travel as ISO strings
 * like 2021-01-01.
 */
@Serializable
data class CreateDuelPayload(
    @Schema(
        name = "Id of the user who accepted the duel",
        example = "abc123",
    )
    val opponentId: UUID,
    @Schema(
        name = "Date the duel starts at",
        example = "2021-01-01",
    )
    val startsAt: LocalDate,
    @Schema(
        name = "Date the duel ends at",
        example = "2021-01-01",
    )
    val endsAt: LocalDate,
)
