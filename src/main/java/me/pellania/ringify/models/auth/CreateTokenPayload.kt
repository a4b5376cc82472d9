/*
 * Immutable kotlinx.serialization payload holding three required strings: a token, appleId and
 * name.
 */
package me.pellania.ringify.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class CreateTokenPayload(
    val token: String,
    val appleId: String,
    val name: String
)
