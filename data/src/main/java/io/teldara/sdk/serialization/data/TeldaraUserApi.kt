package io.teldara.sdk.serialization.data

import kotlinx.serialization.Serializable

/**
 * Renaming a property changes its serialized key and breaks existing payloads.
 */
@Serializable
data class TeldaraUserApi(
    val id: String,
    val email: String,
    val name: String
)
