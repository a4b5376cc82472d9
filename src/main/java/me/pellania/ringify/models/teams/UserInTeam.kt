/*
 * Serializable record of a user's team membership with an admin flag, optionally embedding the
 * user and team objects.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.ringify.models.users.User
import me.pellania.usecases.models.IChildModel
import me.pellania.usecases.uuid.UUID

@Serializable
data class UserInTeam(
    val userId: UUID,
    val teamId: UUID,
    val isAdmin: Boolean,
    val user: User? = null,
    val team: Team? = null
) : IChildModel<UUID, CreateUserInTeamPayload, Unit, UUID> {

    override val id: UUID
        get() = userId

    /**
     * The team ID serves as the parent key, while id above returns the member's user ID.
     */
    override val parentId: UUID
        get() = teamId

}
