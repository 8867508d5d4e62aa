/*
 * Pairs an email with a password in a kotlinx-serializable data class.
 */
package io.teldara.sdk.serialization.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
)
