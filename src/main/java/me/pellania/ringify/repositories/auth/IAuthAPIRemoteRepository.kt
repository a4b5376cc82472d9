package me.pellania.ringify.repositories.auth

import me.pellania.ringify.models.auth.AuthToken
import me.pellania.ringify.models.auth.CreateTokenPayload
import me.pellania.ringify.models.auth.RefreshTokenPayload

/**
 * Signs in and renews tokens; both give null when the API refuses.
 */
interface IAuthAPIRemoteRepository {

    suspend fun createToken(payload: CreateTokenPayload): AuthToken?
    suspend fun refreshToken(payload: RefreshTokenPayload): AuthToken?

}
