/*
 * Builds the concrete client. The chosen environment supplies the base URL, and AbstractAPIClient
 * receives it along with the token, renewal and logout use cases and the shared JSON
 * configuration. Each repository is handed this client, and some also receive another repository.
 * As a result, every request made through any repository shares the same base URL, token handling
 * and serializer.
 */
package me.pellania.ringify.client

import me.pellania.ktorx.models.api.AbstractAPIClient
import me.pellania.ktorx.usecases.api.IGetTokenUseCase
import me.pellania.ktorx.usecases.api.ILogoutUseCase
import me.pellania.ktorx.usecases.api.IRenewTokenUseCase
import me.pellania.ringify.models.application.RingifyEnvironment
import me.pellania.ringify.models.application.RingifyJson
import me.pellania.ringify.repositories.auth.AuthAPIRemoteRepository
import me.pellania.ringify.repositories.duels.DuelsRemoteRepository
import me.pellania.ringify.repositories.entries.EntriesRemoteRepository
import me.pellania.ringify.repositories.notifications.NotificationTokensRemoteRepository
import me.pellania.ringify.repositories.teams.TeamsRemoteRepository
import me.pellania.ringify.repositories.teams.UsersInTeamsRemoteRepository
import me.pellania.ringify.repositories.users.UsersRemoteRepository
import me.pellania.ringify.repositories.watchers.WatchersRemoteRepository

class RingifyClient(
    getTokenUseCase: IGetTokenUseCase,
    renewTokenUseCase: IRenewTokenUseCase,
    logoutUseCase: ILogoutUseCase,
    environment: RingifyEnvironment = RingifyEnvironment.PRODUCTION
) : AbstractAPIClient(
    environment.baseUrl,
    getTokenUseCase,
    renewTokenUseCase,
    logoutUseCase,
    RingifyJson.json
), IRingifyClient {

    override val auth: AuthAPIRemoteRepository = AuthAPIRemoteRepository(this)
    override val users: UsersRemoteRepository = UsersRemoteRepository(this)
    override val duels: DuelsRemoteRepository = DuelsRemoteRepository(this)
    /**
     * Properties initialize top to bottom, so users and teams must stay declared above the
     * repositories that receive them, or the code will not compile.
     */
    override val entries: EntriesRemoteRepository = EntriesRemoteRepository(this, users)
    override val notificationTokens: NotificationTokensRemoteRepository =
        NotificationTokensRemoteRepository(this, users)
    override val teams: TeamsRemoteRepository = TeamsRemoteRepository(this)
    override val usersInTeams: UsersInTeamsRemoteRepository =
        UsersInTeamsRemoteRepository(this, teams)
    override val watchers: WatchersRemoteRepository = WatchersRemoteRepository(this, users)

}
