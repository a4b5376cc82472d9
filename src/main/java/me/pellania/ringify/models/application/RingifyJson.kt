/*
 * Provides one shared Json configuration for reading and writing serialized data.
 */
package me.pellania.ringify.models.application

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object RingifyJson {

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        // Keys with no matching property are skipped rather than failing decoding.
        ignoreUnknownKeys = true
        // Null properties are omitted on encode; absent nullable ones decode as null.
        explicitNulls = false
    }

}
