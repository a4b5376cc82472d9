// Stands in for the outside library me.pellania.ktorx, which no registry serves: only what this project calls.
package me.pellania.ktorx.usecases.api

import me.pellania.ktorx.models.api.IAPIClient

/**
 * Gives the access token to send, or null when there is none.
 */
fun interface IGetTokenUseCase {
    suspend operator fun invoke(): String?
}

/**
 * Renews the tokens through the client; true when it renewed them.
 */
fun interface IRenewTokenUseCase {
    suspend operator fun invoke(client: IAPIClient): Boolean
}

fun interface ILogoutUseCase {
    suspend operator fun invoke()
}
