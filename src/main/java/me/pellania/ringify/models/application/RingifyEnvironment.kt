/*
 * Names the two deployment targets and maps each to its client base URL.
 */
package me.pellania.ringify.models.application

enum class RingifyEnvironment {

    PRODUCTION,
    DEVELOPMENT;

    val baseUrl: String
        get() = when (this) {
            PRODUCTION -> "https://app-host.example"
            DEVELOPMENT -> "https://dev-host.example"
        }

}
