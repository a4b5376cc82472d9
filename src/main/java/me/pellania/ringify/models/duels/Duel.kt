/*
 * Holds one duel between two users as an immutable, kotlinx-serializable record, tied to its
 * create and update payload types through IModel. Both dates are written and read as ISO-8601 date
 * strings rather than the library's default form.
 */
package me.pellania.ringify.models.duels

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable
import me.pellania.ringify.models.users.User
import me.pellania.usecases.models.IModel
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

/**
 * Only creator and opponent have defaults, so decoded input may omit them and they stay null.
 * Every other field, including the nullable winnerId, must be present when decoding, even if its
 * value is null.
 */
@Serializable
data class Duel(
    @Schema(name = "Id of the Duel", example = "123abc")
    override val id: UUID,
    @Schema(name = "Id of the user who created the duel", example = "abc123")
    val creatorId: UUID,
    @Schema(name = "Id of the user who accepted the duel", example = "abc123")
    val opponentId: UUID,
    @Schema(name = "Date the duel starts at", example = "2021-01-01")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val startsAt: LocalDate,
    @Schema(name = "Date the duel ends at", example = "2021-01-01")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val endsAt: LocalDate,
    @Schema(name = "If the duel was accepted by the opponent", example = "true")
    val isAccepted: Boolean,
    @Schema(name = "Id of the user who won the duel", example = "abc123")
    val winnerId: UUID?,
    @Schema(name = "User object of the creator of the duel")
    val creator: User? = null,
    @Schema(name = "User object of the opponent of the duel")
    val opponent: User? = null
) : IModel<UUID, CreateDuelPayload, UpdateDuelPayload>
