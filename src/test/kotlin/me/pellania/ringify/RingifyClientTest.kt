package me.pellania.ringify

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import me.pellania.ringify.example.Session
import me.pellania.ringify.models.auth.CreateTokenPayload
import me.pellania.ringify.models.auth.RefreshTokenPayload
import me.pellania.ringify.models.duels.CreateDuelPayload
import me.pellania.ringify.models.duels.Duel
import me.pellania.ringify.models.entries.BatchEntryPayload
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryPayload
import me.pellania.ringify.models.notifications.CreateNotificationTokenPayload
import me.pellania.ringify.models.notifications.NotificationToken
import me.pellania.ringify.models.teams.CreateTeamPayload
import me.pellania.ringify.models.teams.CreateUserInTeamPayload
import me.pellania.ringify.models.teams.Team
import me.pellania.ringify.models.teams.UpdateTeamPayload
import me.pellania.ringify.models.teams.UserInTeam
import me.pellania.ringify.models.users.UpdateUserPayload
import me.pellania.ringify.models.users.User
import me.pellania.ringify.models.watchers.CreateWatcherPayload
import me.pellania.ringify.models.watchers.Watcher
import me.pellania.ringify.standin.startStandInServer
import me.pellania.usecases.uuid.UUID
import org.junit.jupiter.api.Timeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Each job of RingifyClient against the stand-in API server, started once for all tests.
 */
class RingifyClientTest {

    companion object {
        /**
         * The companion's init runs when the class is first initialized, so the base URL is in
         * place before any test builds a Session.
         */
        init {
            System.setProperty("ktorx.baseUrl", "http://localhost:${startStandInServer()}")
        }
    }

    private val day = LocalDate(2026, 12, 1)
    /**
     * A one-week duel template with a random opponent, which tests copy with the real opponent's
     * id.
     */
    private val week = CreateDuelPayload(UUID.randomUUID(), day, LocalDate(2026, 12, 7))

    /**
     * The random suffix matters because signing in twice with one appleId gives the same userId.
     */
    private suspend fun signIn(name: String) = Session().signIn("$name-${UUID.randomUUID()}", name)

    @Test
    fun `signs in and refreshes, and refused tokens give null`() = runBlocking {
        // This Session never signs in, so its auth calls go out without an access token.
        val auth = Session().client.auth
        val appleId = UUID.randomUUID().toString()
        val token = auth.createToken(CreateTokenPayload("apple-token", appleId, "Alice"))!!
        // A second sign-in with the same appleId, even with another apple token, maps to the same
        // user.
        assertEquals(token.userId, auth.createToken(CreateTokenPayload("next-apple-token", appleId, "Alice"))?.userId)

        val refreshed = auth.refreshToken(RefreshTokenPayload(token.refreshToken))!!
        assertEquals(token.userId, refreshed.userId)
        assertNotEquals(token.accessToken, refreshed.accessToken)
        // A refresh token works once: reusing it is refused and gives null.
        assertNull(auth.refreshToken(RefreshTokenPayload(token.refreshToken)))
        // A blank apple token is refused.
        assertNull(auth.createToken(CreateTokenPayload(" ", appleId, "Alice")))
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a renewal that renews itself loops
    fun `a stale access token is renewed, and a refused renewal logs out`() = runBlocking {
        val alice = signIn("Alice")
        val userId = alice.userId
        val signedIn = alice.token!!

        // Only the access token is spoiled, so the 401 makes the client renew through Session's
        // renewal, and the get still succeeds.
        alice.token = signedIn.copy(accessToken = "stale")
        assertEquals("Alice", alice.client.users.get(userId)?.name)
        assertNotEquals("stale", alice.token?.accessToken)

        // With an unknown refresh token the renewal gets null and reports false, so the client
        // logs out, clearing token, and the get gives null.
        alice.token = signedIn.copy(accessToken = "stale", refreshToken = "unknown")
        assertNull(alice.client.users.get(userId))
        assertNull(alice.token)
    }

    @Test
    fun `gets, updates and deletes users`() = runBlocking {
        val alice = signIn("Alice")
        val users = alice.client.users
        // A fresh user has an empty avatar and does not watch itself.
        assertEquals(User(alice.userId, "Alice", "", isWatchedByMe = false), users.get(alice.userId))

        // The payload sets only the avatar; the next line checks that the name is kept.
        val updated = users.update(alice.userId, UpdateUserPayload(avatar = "https://avatars.example/alice.png"))
        assertEquals("Alice" to "https://avatars.example/alice.png", updated?.name to updated?.avatar)

        assertTrue(users.delete(alice.userId))
        assertNull(users.get(alice.userId))
    }

    @Test
    fun `lists a user's duels, ended and pending`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        // One duel lies wholly in the past and is accepted below; the other ends far ahead and
        // stays unaccepted.
        val ended = alice.client.duels.create(CreateDuelPayload(bob.userId, LocalDate(2020, 1, 1), LocalDate(2020, 1, 7)))!!
        val pending = alice.client.duels.create(CreateDuelPayload(bob.userId, day, LocalDate(2999, 1, 1)))!!
        bob.client.duels.accept(ended.id)

        val users = bob.client.users
        // listDuels returns both duels whatever their state, and the comparison uses sets, so
        // order does not matter.
        assertEquals(setOf(ended.id, pending.id), users.listDuels(bob.userId).map { it.id }.toSet())
        assertEquals(listOf(ended.id), users.listEndedDuels(bob.userId).map { it.id })
        assertEquals(listOf(pending.id), users.listPendingDuels(bob.userId).map { it.id })
    }

    @Test
    fun `creates, gets, accepts and declines duels`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        val duel = alice.client.duels.create(week.copy(opponentId = bob.userId))!!
        // A new duel comes back with both ids and the requested days, not yet accepted.
        assertEquals(Duel(duel.id, alice.userId, bob.userId, day, week.endsAt, false, null), duel)

        val fetched = bob.client.duels.get(duel.id)
        // get embeds both users, so their names are readable without further calls.
        assertEquals("Alice" to "Bob", fetched?.creator?.name to fetched?.opponent?.name)
        assertEquals(true, bob.client.duels.accept(duel.id)?.isAccepted)

        // Declining removes the duel, so a later get gives null.
        assertTrue(bob.client.duels.decline(duel.id))
        assertNull(bob.client.duels.get(duel.id))
    }

    @Test
    fun `uploads entries, one by one and in a batch, and lists a duel's entries`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        assertEquals(Entry(alice.userId, day, 500, 30, 12), alice.client.entries.create(EntryPayload(day, 500, 30, 12), alice.userId))
        // A second upload for the same day replaces the first: the duel lists 600, not 500.
        alice.client.entries.create(EntryPayload(day, 600, 30, 12), alice.userId)
        // createBatch stores both entries and returns 2, but the entry dated a day after the week
        // ends is left out of the duel's list.
        val batch = BatchEntryPayload(listOf(EntryPayload(day, 400, 45, 10), EntryPayload(LocalDate(2026, 12, 8), 1, 1, 1)))
        assertEquals(2, bob.client.entries.createBatch(batch, bob.userId).size)

        // The duel is created after the uploads, yet listEntries still returns both users' earlier
        // entries within its dates.
        val duel = alice.client.duels.create(week.copy(opponentId = bob.userId))!!
        assertEquals(
            setOf(Entry(alice.userId, day, 600, 30, 12), Entry(bob.userId, day, 400, 45, 10)),
            alice.client.duels.listEntries(duel.id).toSet()
        )
    }

    @Test
    fun `watches and stops watching a user`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        val watchers = alice.client.watchers
        // The payload carries the watcher and bob.userId is the watched user, so the result pairs
        // them in that order.
        assertEquals(Watcher(alice.userId, bob.userId), watchers.create(CreateWatcherPayload(alice.userId), bob.userId))
        // isWatchedByMe is relative to the caller: Alice now sees true on Bob.
        assertEquals(true, alice.client.users.get(bob.userId)?.isWatchedByMe)

        // Deleting by watcher and watched user ends the watch, so the flag turns back to false.
        assertEquals(true, watchers.delete(alice.userId, bob.userId))
        assertEquals(false, alice.client.users.get(bob.userId)?.isWatchedByMe)
    }

    @Test
    fun `registers a notification token`() = runBlocking {
        val alice = signIn("Alice")
        // The created token echoes the push token and its owner.
        assertEquals(
            NotificationToken("push-token", alice.userId),
            alice.client.notificationTokens.create(CreateNotificationTokenPayload("push-token"), alice.userId)
        )
    }

    @Test
    fun `creates, searches, gets, updates and deletes teams`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        val teams = alice.client.teams
        // A random name keeps this test's teams apart from teams that other tests create on the
        // shared server.
        val name = "Runners ${UUID.randomUUID()}"
        val first = teams.create(CreateTeamPayload("$name A", true))!!
        val second = teams.create(CreateTeamPayload("$name B", true))!!
        // Team C is created with false, and the searches below leave it out.
        teams.create(CreateTeamPayload("$name C", false))
        // The creator counts as the only member and sees isMember true.
        assertEquals(Team(first.id, "$name A", true, 1, true), first)

        // Search ignores case: the upper-cased name still finds A and B, in creation order.
        assertEquals(listOf(first.id, second.id), teams.list(10, 0, name.uppercase()).map { it.id })
        // Limit 1 and offset 1 skip A and give only B.
        assertEquals(listOf(second.id), teams.list(1, 1, name).map { it.id })
        // Without a search other tests' teams come back too, so the test checks only that A is
        // among them.
        assertTrue(first.id in teams.list(1000, 0, null).map { it.id })
        // isMember depends on the caller, and Bob has not joined.
        assertEquals(false, bob.client.teams.get(first.id)?.isMember)

        // update replaces the name and the flag but keeps the count and the membership.
        assertEquals(Team(first.id, "Walkers", false, 1, true), teams.update(first.id, UpdateTeamPayload("Walkers", false)))
        assertTrue(teams.delete(first.id))
        assertNull(teams.get(first.id))
    }

    @Test
    fun `adds, lists and removes team members`() = runBlocking {
        val alice = signIn("Alice")
        val bob = signIn("Bob")
        val team = alice.client.teams.create(CreateTeamPayload("Runners", false))!!
        val usersInTeams = alice.client.usersInTeams
        // A member added by the creator is not an admin.
        assertEquals(UserInTeam(bob.userId, team.id, false), usersInTeams.create(CreateUserInTeamPayload(bob.userId), team.id))

        // Members come back creator first, each with its user embedded; only the creator is an
        // admin.
        assertEquals(listOf("Alice" to true, "Bob" to false), usersInTeams.list(10, 0, team.id).map { it.user?.name to it.isAdmin })
        // Bob's team list shows the membership, with the team's count now 2.
        assertEquals(listOf(team.id to 2L), bob.client.users.listTeams(bob.userId).map { it.teamId to it.team?.usersCount })

        assertTrue(usersInTeams.delete(bob.userId, team.id))
        // After removal, Bob belongs to no team.
        assertEquals(emptyList(), bob.client.users.listTeams(bob.userId))
    }

}
