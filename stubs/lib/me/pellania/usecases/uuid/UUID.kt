// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.uuid

import kotlinx.serialization.Serializable

/**
 * An id, serialized as its text and written into routes as its text.
 */
@Serializable
@JvmInline
value class UUID(private val text: String) {

    override fun toString(): String = text

    companion object {
        fun randomUUID(): UUID = UUID(java.util.UUID.randomUUID().toString())
    }

}
