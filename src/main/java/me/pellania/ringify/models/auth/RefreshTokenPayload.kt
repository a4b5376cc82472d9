/*
 * Immutable kotlinx.serialization payload wrapping a single required refreshToken string field.
 */
package me.pellania.ringify.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenPayload(
    val refreshToken: String
)
