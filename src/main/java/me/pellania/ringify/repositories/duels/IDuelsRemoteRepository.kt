/*
 * Declares the duel operations that DuelsRemoteRepository implements, so callers can depend on
 * this type rather than the Ktor-backed class.
 */
package me.pellania.ringify.repositories.duels

import me.pellania.ringify.models.duels.CreateDuelPayload
import me.pellania.ringify.models.duels.Duel
import me.pellania.ringify.models.entries.Entry
import me.pellania.usecases.uuid.UUID

interface IDuelsRemoteRepository {

    suspend fun get(id: UUID): Duel?

    suspend fun create(payload: CreateDuelPayload): Duel?

    suspend fun accept(id: UUID): Duel?

    suspend fun decline(id: UUID): Boolean

    suspend fun listEntries(id: UUID): List<Entry>

}
