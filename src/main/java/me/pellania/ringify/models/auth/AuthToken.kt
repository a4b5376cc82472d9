package me.pellania.ringify.models.auth

import kotlinx.serialization.Serializable
import me.pellania.usecases.uuid.UUID

/**
 * Tokens of a signed-in user; userId is the id the app uses for every call under /users.
 */
@Serializable
data class AuthToken(
    val accessToken: String,
    val refreshToken: String,
    val userId: UUID
)
