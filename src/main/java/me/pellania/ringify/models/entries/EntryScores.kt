package me.pellania.ringify.models.entries

/**
 * Rings won by the creator and by the opponent of a duel; scores of several rings or days add up.
 */
data class EntryScores(
    val creator: Int,
    val opponent: Int
) {

    operator fun plus(other: EntryScores): EntryScores {
        return EntryScores(creator = creator + other.creator, opponent = opponent + other.opponent)
    }

}
