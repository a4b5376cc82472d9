/*
 * Declares suspend operations that fetch, update or delete one user by UUID, and that list that
 * user's team memberships and duels.
 */
package me.pellania.ringify.repositories.users

import me.pellania.ringify.models.duels.Duel
import me.pellania.ringify.models.teams.UserInTeam
import me.pellania.ringify.models.users.UpdateUserPayload
import me.pellania.ringify.models.users.User
import me.pellania.usecases.uuid.UUID

interface IUsersRemoteRepository {

    /**
     * get and update return a nullable User, while delete reports its outcome as a Boolean.
     */
    suspend fun get(id: UUID): User?
    suspend fun update(id: UUID, payload: UpdateUserPayload): User?
    suspend fun delete(id: UUID): Boolean

    suspend fun listTeams(id: UUID): List<UserInTeam>

    suspend fun listDuels(id: UUID): List<Duel>
    suspend fun listEndedDuels(id: UUID): List<Duel>
    suspend fun listPendingDuels(id: UUID): List<Duel>

}
