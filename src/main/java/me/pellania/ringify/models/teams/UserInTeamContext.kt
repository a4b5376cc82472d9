/*
 * Serializable context carrying only whether the member is a team admin.
 */
package me.pellania.ringify.models.teams

import kotlinx.serialization.Serializable
import me.pellania.usecases.context.IContext

@Serializable
data class UserInTeamContext(
    val isAdmin: Boolean
) : IContext
