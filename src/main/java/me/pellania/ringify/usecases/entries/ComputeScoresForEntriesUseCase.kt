/*
 * Scores one day between a creator and an opponent over the move, exercise and stand metrics. Each
 * metric is won by the higher value, and the three results are added with EntryScores' plus
 * operator.
 */
package me.pellania.ringify.usecases.entries

import kotlinx.datetime.LocalDate
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryScores

class ComputeScoresForEntriesUseCase : IComputeScoresForEntriesUseCase {

    override fun invoke(input1: List<Entry>, input2: List<Entry>, input3: LocalDate?): EntryScores {
        // Only the first entry matching the date is used; a null date or a missing entry counts
        // every metric as 0.
        val creatorEntry = input3?.let { date -> input1.firstOrNull { it.date == date } }
        val opponentEntry = input3?.let { date -> input2.firstOrNull { it.date == date } }

        return computeScore(
            creatorEntry?.move ?: 0,
            opponentEntry?.move ?: 0
        ) + computeScore(
            creatorEntry?.exercise ?: 0,
            opponentEntry?.exercise ?: 0
        ) + computeScore(
            creatorEntry?.stand ?: 0,
            opponentEntry?.stand ?: 0
        )
    }

    private fun computeScore(creator: Int, opponent: Int): EntryScores {
        return if (creator > opponent) {
            EntryScores(creator = 1, opponent = 0)
        } else if (creator < opponent) {
            EntryScores(creator = 0, opponent = 1)
        } else {
            // Ties, including 0 against 0, give both sides a point.
            EntryScores(creator = 1, opponent = 1)
        }
    }

}
