// Stands in for the outside library me.pellania.ktorx, which no registry serves: only what this project calls.
package me.pellania.ktorx.models.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import me.pellania.ktorx.usecases.api.IGetTokenUseCase
import me.pellania.ktorx.usecases.api.ILogoutUseCase
import me.pellania.ktorx.usecases.api.IRenewTokenUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

interface IAPIClient {
    suspend fun request(method: HttpMethod, path: String, builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse
}

/**
 * Sends each request to the base URL (the system property "ktorx.baseUrl" overrides it) plus the
 * path, with the bearer token when there is one. A request answered 401 renews the token once and
 * is sent again; when renewal fails, the user is logged out and the 401 answer is given back.
 */
abstract class AbstractAPIClient(
    baseUrl: String,
    private val getTokenUseCase: IGetTokenUseCase,
    private val renewTokenUseCase: IRenewTokenUseCase,
    private val logoutUseCase: ILogoutUseCase,
    json: Json,
) : IAPIClient {

    private val baseUrl = System.getProperty("ktorx.baseUrl") ?: baseUrl

    private val httpClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(json) }
    }

    override suspend fun request(method: HttpMethod, path: String, builder: HttpRequestBuilder.() -> Unit): HttpResponse {
        val token = getTokenUseCase()
        val response = send(method, path, token, builder)
        // Requests made by the renewal itself are not renewed again, so a refused refresh ends here.
        if (token == null || response.status != HttpStatusCode.Unauthorized || coroutineContext[Renewal.Key] != null) {
            return response
        }
        if (withContext(Renewal) { renewTokenUseCase(this@AbstractAPIClient) }) {
            return send(method, path, getTokenUseCase(), builder)
        }
        logoutUseCase()
        return response
    }

    private suspend fun send(method: HttpMethod, path: String, token: String?, builder: HttpRequestBuilder.() -> Unit) =
        httpClient.request(baseUrl + path) {
            this.method = method
            token?.let { bearerAuth(it) }
            builder()
        }

    private object Renewal : AbstractCoroutineContextElement(Key) {
        object Key : CoroutineContext.Key<Renewal>
    }

}
