/*
 * Serializable user record that converts to and from the TeldaraUser model.
 */
package io.teldara.sdk.serialization.data

import io.teldara.sdk.models.user.TeldaraUser
import kotlinx.serialization.Serializable

@Serializable
data class TeldaraUserApi(
    val id: String,
    val email: String,
    val name: String
)

/**
 * The fourth model argument is set to empty, and toApi drops it.
 */
fun TeldaraUserApi.toModel() = TeldaraUser(id, email, name, "")

fun TeldaraUser.toApi() = TeldaraUserApi(id, email, name)
