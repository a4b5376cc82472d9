/*
 * Serializable wrapper grouping several entry payloads into one batch body.
 */
package me.pellania.ringify.models.entries

import kotlinx.serialization.Serializable

@Serializable
data class BatchEntryPayload(
        val entries: List<EntryPayload>
)
