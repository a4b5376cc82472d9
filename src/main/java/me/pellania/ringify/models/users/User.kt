/*
 * Serializable user record that implements IModel with a UUID id and CreateUserPayload and
 * UpdateUserPayload types, and also IUser, with each field described through a Schema name and
 * example.
 */
package me.pellania.ringify.models.users

import kotlinx.serialization.Serializable
import me.pellania.usecases.models.IModel
import me.pellania.usecases.models.annotations.Schema
import me.pellania.usecases.users.IUser
import me.pellania.usecases.uuid.UUID

@Serializable
data class User(

    @Schema(name = "Id of the User", example = "123abc")
    override val id: UUID,

    @Schema(name = "Name of the User", example = "Jane")
    val name: String,

    @Schema(name = "Avatar of the User", example = "https://...")
    val avatar: String,

    @Schema(name = "Number of ended duels")
    val endedDuelsCount: Long? = null,

    @Schema(name = "Number of won duels")
    val wonDuelsCount: Long? = null,

    @Schema(name = "If the current user is watching this user")
    val isWatchedByMe: Boolean? = null

) : IModel<UUID, CreateUserPayload, UpdateUserPayload>, IUser
