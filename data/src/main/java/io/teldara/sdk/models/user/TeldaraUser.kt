package io.teldara.sdk.models.user

/**
 * The user model; company has no field in TeldaraUserApi, so toApi drops it.
 */
data class TeldaraUser(
    val id: String,
    val email: String,
    val name: String,
    val company: String,
)
