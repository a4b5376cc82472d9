/*
 * Checks per-ring duel scoring on a single day, including a day with no entry and no day at all.
 */
package me.pellania.ringify

import kotlinx.datetime.LocalDate
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryScores
import me.pellania.ringify.usecases.entries.ComputeScoresForEntriesUseCase
import me.pellania.usecases.uuid.UUID
import kotlin.test.Test
import kotlin.test.assertEquals

class ComputeScoresForEntriesUseCaseTest {

    private val computeScores = ComputeScoresForEntriesUseCase()
    private val day = LocalDate(2026, 12, 1)
    private val creator = UUID.randomUUID()
    private val opponent = UUID.randomUUID()

    @Test
    fun `each ring is won, lost or tied, and a missing entry or date counts as zero`() {
        val creatorEntries = listOf(Entry(creator, day, move = 5, exercise = 4, stand = 0))
        val opponentEntries = listOf(
            Entry(opponent, day, move = 3, exercise = 4, stand = 2),
            Entry(opponent, LocalDate(2026, 12, 2), move = 1, exercise = 1, stand = 1),
        )

        // First day: move 5 over 3 goes to the creator, exercise 4 equals 4 counts for both, and
        // stand 0 under 2 goes to the opponent, so the score is 2 to 2.
        assertEquals(EntryScores(creator = 2, opponent = 2), computeScores(creatorEntries, opponentEntries, day))
        // Second day: the creator has no entry, so zeros lose all three rings to 1, 1, 1.
        assertEquals(
            EntryScores(creator = 0, opponent = 3),
            computeScores(creatorEntries, opponentEntries, LocalDate(2026, 12, 2))
        )
        // A null day matches no entry, so all three rings tie at zero and each side gets 3.
        assertEquals(EntryScores(creator = 3, opponent = 3), computeScores(creatorEntries, opponentEntries, null))
    }

}
