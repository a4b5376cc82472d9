/*
 * Context whose user ID defaults to null, so it may carry no user.
 */
package me.pellania.ringify.models.users

import me.pellania.usecases.context.IContext
import me.pellania.usecases.uuid.UUID

data class OptionalUserContext(
    val userId: UUID? = null
) : IContext
