/*
 * Carries an entry's date and three ring values without the owning user; it matches Entry minus
 * userId, and Entry passes it as two of its IChildModel type arguments.
 */
package me.pellania.ringify.models.entries

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import me.pellania.usecases.models.annotations.Schema

@Serializable
data class EntryPayload(
    @Schema(name = "Date of the entry", example = "2021-01-01")
    val date: LocalDate,
    @Schema(name = "Value of the move ring", example = "0")
    val move: Int,
    @Schema(name = "Value of the exercise ring", example = "0")
    val exercise: Int,
    @Schema(name = "Value of the stand ring", example = "0")
    val stand: Int
)
