/*
 * Wraps a user's UUID as an IContext value.
 */
package me.pellania.ringify.models.users

import me.pellania.usecases.context.IContext
import me.pellania.usecases.uuid.UUID

data class UserContext(
    val userId: UUID
) : IContext
