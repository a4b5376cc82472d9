// Runs the library as an app would, against the stand-in API server of stubs/server.
package me.pellania.ringify.example

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import me.pellania.ringify.client.RingifyClient
import me.pellania.ringify.models.auth.AuthToken
import me.pellania.ringify.models.auth.CreateTokenPayload
import me.pellania.ringify.models.auth.RefreshTokenPayload
import me.pellania.ringify.models.duels.CreateDuelPayload
import me.pellania.ringify.models.entries.BatchEntryPayload
import me.pellania.ringify.models.entries.EntryPayload
import me.pellania.ringify.standin.startStandInServer
import me.pellania.ringify.usecases.entries.ComputeScoresForEntriesUseCase

/**
 * One signed-in app: the AuthToken is kept in memory and renewed through auth.refreshToken.
 */
class Session {

    /**
     * Null until signIn succeeds; the renewal below swaps it for the refreshed token, and logout
     * clears it.
     */
    var token: AuthToken? = null

    /**
     * getTokenUseCase reads the current token, so later calls see a renewed or cleared token.
     * Renewal trades the refresh token for a new AuthToken and reports false when there was no
     * token or the refresh gave null.
     */
    val client: RingifyClient = RingifyClient(
        getTokenUseCase = { token?.accessToken },
        renewTokenUseCase = {
            token = token?.let { client.auth.refreshToken(RefreshTokenPayload(it.refreshToken)) }
            token != null
        },
        logoutUseCase = { token = null },
    )

    /**
     * Throws NullPointerException when no token is held, so call it only after a successful
     * signIn.
     */
    val userId get() = token!!.userId

    /**
     * Returns the Session itself so main can chain it; a refused sign-in leaves token null.
     */
    suspend fun signIn(appleId: String, name: String) = apply {
        token = client.auth.createToken(CreateTokenPayload("apple-token-of-$appleId", appleId, name))
    }

}

fun main() = runBlocking {
    System.setProperty("ktorx.baseUrl", "http://localhost:${startStandInServer()}")
    val alice = Session().signIn("alice", "Alice")
    val bob = Session().signIn("bob", "Bob")
    val day = LocalDate(2026, 12, 1)

    alice.client.entries.create(EntryPayload(day, move = 520, exercise = 30, stand = 10), alice.userId)
    bob.client.entries.createBatch(
        BatchEntryPayload(listOf(EntryPayload(day, 480, 45, 10), EntryPayload(LocalDate(2026, 12, 2), 600, 20, 12))),
        bob.userId
    )

    val duel = alice.client.duels.create(CreateDuelPayload(bob.userId, day, LocalDate(2026, 12, 7)))!!
    bob.client.duels.accept(duel.id)

    val entries = alice.client.duels.listEntries(duel.id)
    entries.forEach { println(it) }
    // Scores only the first day: by the rules the unit test checks, Alice wins move (520 over 480)
    // and Bob wins exercise (45 over 30). The tied stand counts for both, so the score is 2 to 2.
    val scores = ComputeScoresForEntriesUseCase()(
        entries.filter { it.userId == duel.creatorId },
        entries.filter { it.userId == duel.opponentId },
        day
    )
    println("Scores on $day: Alice ${scores.creator}, Bob ${scores.opponent}")
}
