/*
 * Declares one client object that extends IAPIClient and bundles a remote repository for each
 * resource group, so callers reach every endpoint group through this single entry point.
 */
package me.pellania.ringify.client

import me.pellania.ktorx.models.api.IAPIClient
import me.pellania.ringify.repositories.auth.IAuthAPIRemoteRepository
import me.pellania.ringify.repositories.duels.IDuelsRemoteRepository
import me.pellania.ringify.repositories.entries.IEntriesRemoteRepository
import me.pellania.ringify.repositories.notifications.INotificationTokensRemoteRepository
import me.pellania.ringify.repositories.teams.ITeamsRemoteRepository
import me.pellania.ringify.repositories.teams.IUsersInTeamsRemoteRepository
import me.pellania.ringify.repositories.users.IUsersRemoteRepository
import me.pellania.ringify.repositories.watchers.IWatchersRemoteRepository

interface IRingifyClient : IAPIClient {

    /**
     * Each property is a read-only accessor, and implementations decide how these repositories are
     * built and wired to one another.
     */
    val auth: IAuthAPIRemoteRepository
    val users: IUsersRemoteRepository
    val duels: IDuelsRemoteRepository
    val entries: IEntriesRemoteRepository
    val notificationTokens: INotificationTokensRemoteRepository
    val teams: ITeamsRemoteRepository
    val usersInTeams: IUsersInTeamsRemoteRepository
    val watchers: IWatchersRemoteRepository

}
