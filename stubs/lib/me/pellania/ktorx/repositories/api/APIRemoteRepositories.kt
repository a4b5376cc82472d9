// Stands in for the outside library me.pellania.ktorx, which no registry serves: only what this project calls.
package me.pellania.ktorx.repositories.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import me.pellania.ktorx.models.api.IAPIClient
import me.pellania.usecases.context.IContext
import me.pellania.usecases.models.id.RecursiveId
import me.pellania.usecases.pagination.IPaginationOptions

interface IAPIChildModelRemoteRepository<Model, Id, CreatePayload, UpdatePayload, ParentId> {
    fun constructFullRoute(parentId: RecursiveId<*>): String
}

/**
 * Remote CRUD on a model nested under a parent: its routes are the parent's full route, the parent
 * id, then its own route (by default the model's class name in lower case plus "s"). Without a
 * parent repository, the full route is the prefix and the route. The context is not sent.
 */
open class APIChildModelRemoteRepository<Model, Id, CreatePayload, UpdatePayload, ParentId>(
    private val modelTypeInfo: TypeInfo,
    private val createPayloadTypeInfo: TypeInfo,
    private val updatePayloadTypeInfo: TypeInfo,
    private val listTypeInfo: TypeInfo,
    protected val client: IAPIClient,
    private val parentRepository: IAPIChildModelRemoteRepository<*, ParentId, *, *, *>?,
    route: String? = null,
    private val prefix: String = "",
) : IAPIChildModelRemoteRepository<Model, Id, CreatePayload, UpdatePayload, ParentId> {

    private val route = route ?: (modelTypeInfo.type.simpleName!!.lowercase() + "s")

    override fun constructFullRoute(parentId: RecursiveId<*>): String = parentRepository
        ?.let { "${it.constructFullRoute(RecursiveId(Unit))}/${parentId.id}/$route" }
        ?: "$prefix/$route"

    suspend fun get(id: Id, parentId: RecursiveId<ParentId>, context: IContext? = null): Model? =
        client.request(HttpMethod.Get, "${constructFullRoute(parentId)}/$id").decode(modelTypeInfo)

    suspend fun create(payload: CreatePayload, parentId: RecursiveId<ParentId>, context: IContext? = null): Model? =
        client.request(HttpMethod.Post, constructFullRoute(parentId)) { json(payload, createPayloadTypeInfo) }
            .decode(modelTypeInfo)

    suspend fun update(id: Id, payload: UpdatePayload, parentId: RecursiveId<ParentId>, context: IContext? = null): Model? =
        client.request(HttpMethod.Put, "${constructFullRoute(parentId)}/$id") { json(payload, updatePayloadTypeInfo) }
            .decode(modelTypeInfo)

    suspend fun delete(id: Id, parentId: RecursiveId<ParentId>, context: IContext? = null): Boolean =
        client.request(HttpMethod.Delete, "${constructFullRoute(parentId)}/$id").status.isSuccess()

    suspend fun list(
        limit: Long,
        offset: Long,
        parentId: RecursiveId<ParentId>,
        options: IPaginationOptions? = null,
        context: IContext? = null
    ): List<Model> = client.request(HttpMethod.Get, constructFullRoute(parentId)) {
        parameter("limit", limit)
        parameter("offset", offset)
        options?.let { Json.encodeToJsonElement(serializer(it.javaClass), it).jsonObject }?.forEach { (key, value) ->
            if (value != JsonNull) parameter(key, value.jsonPrimitive.content)
        }
    }.body(listTypeInfo)

    private suspend fun HttpResponse.decode(typeInfo: TypeInfo): Model? = if (status.isSuccess()) body(typeInfo) else null

    private fun HttpRequestBuilder.json(payload: Any?, typeInfo: TypeInfo) {
        contentType(ContentType.Application.Json)
        setBody(payload, typeInfo)
    }

}

/**
 * Remote CRUD on a model without a parent, under prefix + "/" + route.
 */
open class APIModelRemoteRepository<Model, Id, CreatePayload, UpdatePayload>(
    modelTypeInfo: TypeInfo,
    createPayloadTypeInfo: TypeInfo,
    updatePayloadTypeInfo: TypeInfo,
    listTypeInfo: TypeInfo,
    client: IAPIClient,
    route: String? = null,
    prefix: String = "",
) : APIChildModelRemoteRepository<Model, Id, CreatePayload, UpdatePayload, Unit>(
    modelTypeInfo, createPayloadTypeInfo, updatePayloadTypeInfo, listTypeInfo, client, null, route, prefix
) {

    suspend fun get(id: Id, context: IContext?): Model? = get(id, RecursiveId(Unit), context)

    suspend fun create(payload: CreatePayload, context: IContext?): Model? = create(payload, RecursiveId(Unit), context)

    suspend fun update(id: Id, payload: UpdatePayload, context: IContext?): Model? =
        update(id, payload, RecursiveId(Unit), context)

    suspend fun delete(id: Id, context: IContext?): Boolean = delete(id, RecursiveId(Unit), context)

    suspend fun list(limit: Long, offset: Long, options: IPaginationOptions?, context: IContext?): List<Model> =
        list(limit, offset, RecursiveId(Unit), options, context)

}
