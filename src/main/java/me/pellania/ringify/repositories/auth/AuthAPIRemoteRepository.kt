/*
 * Signs in and renews tokens by posting a JSON payload to /api/v1/auth/token or
 * /api/v1/auth/refresh through the shared client. An AuthToken is decoded only from a successful
 * answer.
 */
package me.pellania.ringify.repositories.auth

import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import me.pellania.ringify.client.IRingifyClient
import me.pellania.ringify.models.auth.AuthToken
import me.pellania.ringify.models.auth.CreateTokenPayload
import me.pellania.ringify.models.auth.RefreshTokenPayload

class AuthAPIRemoteRepository(
    private val client: IRingifyClient
) : IAuthAPIRemoteRepository {

    override suspend fun createToken(payload: CreateTokenPayload): AuthToken? = post("token", payload)

    override suspend fun refreshToken(payload: RefreshTokenPayload): AuthToken? = post("refresh", payload)

    /**
     * Inline and reified, so setBody receives the payload's real type for serialization.
     */
    private suspend inline fun <reified Payload> post(route: String, payload: Payload): AuthToken? {
        val response = client.request(HttpMethod.Post, "/api/v1/auth/$route") {
            contentType(ContentType.Application.Json)
            setBody(payload)
        }
        // Any non-success status gives null without reading the body, which is what lets Session
        // treat a refused refresh as a failed renewal.
        return if (response.status.isSuccess()) response.body() else null
    }

}
