// Stands in for the Ringify API server, which can't be had here: an in-memory Ktor server that
// answers the routes of ../shared/api.md from what was sent to it. It asks Apple nothing: any
// non-blank Apple token signs in.
package me.pellania.ringify.standin

import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import me.pellania.ringify.models.application.RingifyJson
import me.pellania.ringify.models.auth.AuthToken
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
import me.pellania.usecases.uuid.UUID

/**
 * Starts the stand-in on the given port (0 for a free one) and gives the port it listens on.
 */
fun startStandInServer(port: Int = 0): Int {
    val server = embeddedServer(CIO, port = port) {
        install(ContentNegotiation) { json(RingifyJson.json) }
        routing { route("/api/v1") { StandIn().routes(this) } }
    }.start(wait = false)
    return runBlocking { server.engine.resolvedConnectors().first().port }
}

private class StandIn {

    val tokens = mutableMapOf<String, AuthToken>()
    val users = mutableMapOf<UUID, User>()
    val appleIds = mutableMapOf<String, UUID>()
    val duels = mutableMapOf<UUID, Duel>()
    val entries = mutableMapOf<Pair<UUID, LocalDate>, Entry>()
    val watchers = mutableSetOf<Watcher>()
    val notificationTokens = mutableMapOf<String, NotificationToken>()
    val teams = mutableMapOf<UUID, Team>()
    val members = mutableMapOf<Pair<UUID, UUID>, UserInTeam>()

    fun issue(userId: UUID) =
        AuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString(), userId).also { tokens[it.accessToken] = it }

    fun team(team: Team, me: UUID) =
        team.copy(usersCount = members.keys.count { it.first == team.id }.toLong(), isMember = (team.id to me) in members)

    fun duelsOf(userId: UUID) = duels.values.filter { userId == it.creatorId || userId == it.opponentId }

    fun entry(userId: UUID, payload: EntryPayload) =
        Entry(userId, payload.date, payload.move, payload.exercise, payload.stand).also { entries[userId to it.date] = it }

    fun routes(api: Route) = with(api) {
        post("/auth/token") {
            val payload = call.receive<CreateTokenPayload>()
            if (payload.token.isBlank()) return@post call.respond(HttpStatusCode.Unauthorized)
            val userId = appleIds.getOrPut(payload.appleId) {
                User(UUID.randomUUID(), payload.name, "").also { users[it.id] = it }.id
            }
            call.respond(issue(userId))
        }
        post("/auth/refresh") {
            val payload = call.receive<RefreshTokenPayload>()
            val old = tokens.values.firstOrNull { it.refreshToken == payload.refreshToken }
                ?: return@post call.respond(HttpStatusCode.Unauthorized)
            tokens.remove(old.accessToken)
            call.respond(issue(old.userId))
        }

        on(HttpMethod.Get, "/users/{id}") { me ->
            val user = users[id()] ?: return@on notFound()
            call.respond(user.copy(isWatchedByMe = Watcher(me, user.id) in watchers))
        }
        on(HttpMethod.Put, "/users/{id}") {
            val user = users[id()] ?: return@on notFound()
            val payload = call.receive<UpdateUserPayload>()
            val updated = user.copy(name = payload.name ?: user.name, avatar = payload.avatar ?: user.avatar)
            users[user.id] = updated
            call.respond(updated)
        }
        on(HttpMethod.Delete, "/users/{id}") { users.remove(id()) ?: return@on notFound(); noContent() }
        on(HttpMethod.Get, "/users/{id}/teams") { me ->
            call.respond(members.values.filter { it.userId == id() }.map { it.copy(team = team(teams.getValue(it.teamId), me)) })
        }
        on(HttpMethod.Get, "/users/{id}/duels") { call.respond(duelsOf(id())) }
        on(HttpMethod.Get, "/users/{id}/duels/ended") {
            val today = java.time.LocalDate.now().toKotlinLocalDate()
            call.respond(duelsOf(id()).filter { it.endsAt < today })
        }
        on(HttpMethod.Get, "/users/{id}/duels/pending") { call.respond(duelsOf(id()).filter { !it.isAccepted }) }
        on(HttpMethod.Post, "/users/{id}/entries") {
            val userId = users[id()]?.id ?: return@on notFound()
            val body = call.receive<JsonObject>()
            if ("entries" in body) {
                val batch = RingifyJson.json.decodeFromJsonElement<BatchEntryPayload>(body)
                call.respond(batch.entries.map { entry(userId, it) })
            } else {
                call.respond(entry(userId, RingifyJson.json.decodeFromJsonElement<EntryPayload>(body)))
            }
        }
        on(HttpMethod.Post, "/users/{id}/watchers") {
            val targetId = users[id()]?.id ?: return@on notFound()
            val watcher = Watcher(call.receive<CreateWatcherPayload>().sourceId, targetId)
            watchers += watcher
            call.respond(watcher)
        }
        on(HttpMethod.Delete, "/users/{id}/watchers/{sourceId}") {
            if (!watchers.remove(Watcher(id("sourceId"), id()))) return@on notFound()
            noContent()
        }
        on(HttpMethod.Post, "/users/{id}/notifications") {
            val userId = users[id()]?.id ?: return@on notFound()
            val token = NotificationToken(call.receive<CreateNotificationTokenPayload>().token, userId)
            notificationTokens[token.token] = token
            call.respond(token)
        }

        on(HttpMethod.Post, "/duels") { me ->
            val payload = call.receive<CreateDuelPayload>()
            val duel = Duel(UUID.randomUUID(), me, payload.opponentId, payload.startsAt, payload.endsAt, false, null)
            duels[duel.id] = duel
            call.respond(duel)
        }
        on(HttpMethod.Get, "/duels/{id}") {
            val duel = duels[id()] ?: return@on notFound()
            call.respond(duel.copy(creator = users[duel.creatorId], opponent = users[duel.opponentId]))
        }
        on(HttpMethod.Post, "/duels/{id}") {
            val duel = duels[id()]?.copy(isAccepted = true) ?: return@on notFound()
            duels[duel.id] = duel
            call.respond(duel)
        }
        on(HttpMethod.Delete, "/duels/{id}") { duels.remove(id()) ?: return@on notFound(); noContent() }
        on(HttpMethod.Get, "/duels/{id}/entries") {
            val duel = duels[id()] ?: return@on notFound()
            call.respond(entries.values.filter {
                (it.userId == duel.creatorId || it.userId == duel.opponentId) && it.date in duel.startsAt..duel.endsAt
            })
        }

        on(HttpMethod.Get, "/teams") { me ->
            val search = call.parameters["search"].orEmpty()
            call.respond(
                teams.values.filter { it.isPublic && it.name.contains(search, ignoreCase = true) }
                    .drop(offset()).take(limit()).map { team(it, me) }
            )
        }
        on(HttpMethod.Post, "/teams") { me ->
            val payload = call.receive<CreateTeamPayload>()
            val team = Team(UUID.randomUUID(), payload.name, payload.isPublic, 0, null)
            teams[team.id] = team
            members[team.id to me] = UserInTeam(me, team.id, true)
            call.respond(team(team, me))
        }
        on(HttpMethod.Get, "/teams/{id}") { me -> call.respond(team(teams[id()] ?: return@on notFound(), me)) }
        on(HttpMethod.Put, "/teams/{id}") { me ->
            val team = teams[id()] ?: return@on notFound()
            val payload = call.receive<UpdateTeamPayload>()
            val updated = team.copy(name = payload.name, isPublic = payload.isPublic)
            teams[team.id] = updated
            call.respond(team(updated, me))
        }
        on(HttpMethod.Delete, "/teams/{id}") {
            val teamId = teams.remove(id())?.id ?: return@on notFound()
            members.keys.removeAll { it.first == teamId }
            noContent()
        }
        on(HttpMethod.Get, "/teams/{id}/users") {
            val teamId = teams[id()]?.id ?: return@on notFound()
            call.respond(
                members.values.filter { it.teamId == teamId }.drop(offset()).take(limit())
                    .map { it.copy(user = users[it.userId]) }
            )
        }
        on(HttpMethod.Post, "/teams/{id}/users") {
            val teamId = teams[id()]?.id ?: return@on notFound()
            val member = UserInTeam(call.receive<CreateUserInTeamPayload>().userId, teamId, false)
            members[teamId to member.userId] = member
            call.respond(member)
        }
        on(HttpMethod.Delete, "/teams/{id}/users/{userId}") {
            members.remove(id() to id("userId")) ?: return@on notFound()
            noContent()
        }
    }

    /**
     * A route that answers 401 unless the call carries an access token this server issued; the
     * handler gets the caller's user id.
     */
    fun Route.on(method: HttpMethod, path: String, handler: suspend RoutingContext.(me: UUID) -> Unit) =
        route(path, method) {
            handle {
                val me = caller(call) ?: return@handle call.respond(HttpStatusCode.Unauthorized)
                handler(me)
            }
        }

    fun caller(call: ApplicationCall) =
        call.request.headers["Authorization"]?.removePrefix("Bearer ")?.let { tokens[it]?.userId }

}

private fun RoutingContext.id(name: String = "id") = UUID(call.parameters[name]!!)
private fun RoutingContext.limit() = call.parameters["limit"]?.toInt() ?: Int.MAX_VALUE
private fun RoutingContext.offset() = call.parameters["offset"]?.toInt() ?: 0
private suspend fun RoutingContext.notFound() = call.respond(HttpStatusCode.NotFound)
private suspend fun RoutingContext.noContent() = call.respond(HttpStatusCode.NoContent)
