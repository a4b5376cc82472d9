/*
 * Holds one user's move, exercise and stand values for a single day as a serializable record,
 * exposed as a child model keyed by date under the owning user's UUID.
 */
package me.pellania.ringify.models.entries

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import me.pellania.usecases.models.IChildModel
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.uuid.UUID

@Serializable
data class Entry(
    @Schema(name = "Id of the user owning the entry", example = "123abc")
    val userId: UUID,
    @Schema(name = "Date of the entry", example = "2021-01-01")
    val date: LocalDate,
    @Schema(name = "Value of the move ring", example = "0")
    val move: Int,
    @Schema(name = "Value of the exercise ring", example = "0")
    val exercise: Int,
    @Schema(name = "Value of the stand ring", example = "0")
    val stand: Int,
) : IChildModel<LocalDate, EntryPayload, EntryPayload, UUID> {

    /**
     * The id is derived from the date, so two entries for the same user on the same day would
     * share both id and parentId.
     */
    override val id: LocalDate
        get() = date

    override val parentId: UUID
        get() = userId

}
